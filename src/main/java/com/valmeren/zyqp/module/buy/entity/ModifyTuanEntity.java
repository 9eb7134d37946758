/*
 * Stores five int group counters and a prize message, with a toString that prints all six. The int
 * fields share names with BuySuccessEntity.LeagueInfoDataBean, so the same values can be copied
 * across field by field.
 */
package com.valmeren.zyqp.module.buy.entity;

public class ModifyTuanEntity{

      private int over_time;
      private int need_num;
      private int total_number;
      private String prize_msg;
      private int suc_number;
      private int p_suc_term;

    public int getOver_time() {
        return over_time;
    }

    public void setOver_time(int over_time) {
        this.over_time = over_time;
    }

    public int getNeed_num() {
        return need_num;
    }

    public void setNeed_num(int need_num) {
        this.need_num = need_num;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public String getPrize_msg() {
        return prize_msg;
    }

    public void setPrize_msg(String prize_msg) {
        this.prize_msg = prize_msg;
    }

    public int getSuc_number() {
        return suc_number;
    }

    public void setSuc_number(int suc_number) {
        this.suc_number = suc_number;
    }

    public int getP_suc_term() {
        return p_suc_term;
    }

    public void setP_suc_term(int p_suc_term) {
        this.p_suc_term = p_suc_term;
    }

    @Override
    public String toString() {
        // Prints ints as they are and wraps prize_msg in single quotes, so a null message appears
        // as 'null'. For example, over_time 30 and need_num 2 print as over_time=30, need_num=2.
        return "ModifyTuanEntity{" +
                "over_time=" + over_time +
                ", need_num=" + need_num +
                ", total_number=" + total_number +
                ", prize_msg='" + prize_msg + '\'' +
                ", suc_number=" + suc_number +
                ", p_suc_term=" + p_suc_term +
                '}';
    }
}
