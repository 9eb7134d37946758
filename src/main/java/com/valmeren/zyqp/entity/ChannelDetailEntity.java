package com.valmeren.zyqp.entity;

/**
 * Channel details; only the channel-chain switch is read.
 */
public class ChannelDetailEntity {

    private int channel_chain_status;

    public int getChannel_chain_status() {
        return channel_chain_status;
    }
}
