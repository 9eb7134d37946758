/*
 * Holds a response whose datas groups a goods summary, a second goods block with its image list, a
 * group status, a member list and a list of rule texts. Each part is a nested class shaped after
 * the JSON sample in the comment. Every object and list field starts as null, so callers must
 * null-check each level before reading it.
 */
package com.valmeren.zyqp.result

import com.valmeren.zyqp.base.BaseResult

class HalfPaySuccessResult : BaseResult() {

    var datas: DatasBean? = null

    class DatasBean {
        /**
         * goods_info : {"goods_id":2,"goods_image":"/upload/news/image/20180122/1516616755580879.jpg","goods_name":"螺旋蘭草1开口卡通桃核雕送女生日情人节礼物桃核礼盒","goods_price":3,"h_id":2,"p_id":87,"price":"5","sales_volume":7,"title":"螺旋芦荟萌主1开口卡通桃核雕送女生日情人节礼物桃核礼盒"}
         * b_info : {"goods_name":"螺旋蘭草1开口卡通桃核雕送女生日情人节礼物桃核礼盒","goods_price":3,"imgs":[{"goods_id":"2","goods_image":"/upload/news/image/20180122/1516616758135613.jpg"}]}
         * tuan_info : {"last_member":2,"over_time":2929}
         * rule : ["参与一次团购拼团，每多邀请1人好友拼团获得一次抽奖机会，并根据开中奖奖次派发到您的奖品券账户内","平台系统随机抽取，确保公平、公正，任何内部工作人员及平台都无权干涉","无论中任何等级的奖次均可获得“幸运奖”，可以去兑奖中心兑换与中奖等级相应对应价值的其他商品","特等奖：收货地购区县内随机一个抵用券叠加0.5元开奖服务费，不可现金领取","一等奖：收货地购区县内随机两个抵用券叠加0.3元开奖服务费，不可现金领取","二等奖：收货地购区县内随机三个抵用券叠加0.1元开奖服务费，不可现金领取","三等奖：收货地购区县内随机四个抵用券叠加0.1元开奖服务费，不可现金领取","幸运奖：收货地购区县内一个抵用券，不可现金领取"]
         * member_list : [{"is_master":1,"member_avatar":"test","member_name":""},{"is_master":0,"member_avatar":"test","member_name":""},{"is_master":0,"member_avatar":"test","member_name":""}]
         */

        var goods_info: GoodsInfoBean? = null
        /**
         * Repeats goods_name and goods_price and adds imgs, a list of goods_id and goods_image
         * pairs.
         */
        var b_info: BInfoBean? = null
        var tuan_info: TuanInfoBean? = null
        var member_list: List<MemberListBean>? = null
        /**
         * Plain strings, one entry per rule line in the sample.
         */
        var rule: List<String>? = null

        class GoodsInfoBean {
            /**
             * goods_id : 2
             * goods_image : /upload/news/image/20180122/1516616755580879.jpg
             * goods_name : 螺旋蘭草1开口卡通桃核雕送女生日情人节礼物桃核礼盒
             * goods_price : 3
             * h_id : 2
             * p_id : 87
             * price : 5
             * sales_volume : 7
             * title : 螺旋芦荟萌主1开口卡通桃核雕送女生日情人节礼物桃核礼盒
             */

            var goods_id: Int = 0
            var goods_image: String? = null
            var goods_name: String? = null
            /**
             * An Int here while price stays a String, matching the sample, where goods_price is a
             * bare number and price is quoted.
             */
            var goods_price: Int = 0
            var h_id: Int = 0
            var p_id: Int = 0
            var price: String? = null
            var sales_volume: Int = 0
            var title: String? = null
            /**
             * Not in the sample above; these three start as empty strings rather than null.
             */
            var invite_code: String = ""
            var share_title: String = ""
            var share_desc: String = ""
        }

        class BInfoBean {
            /**
             * goods_name : 螺旋蘭草1开口卡通桃核雕送女生日情人节礼物桃核礼盒
             * goods_price : 3
             * imgs : [{"goods_id":"2","goods_image":"/upload/news/image/20180122/1516616758135613.jpg"}]
             */

            var goods_name: String? = null
            var goods_price: Int = 0
            var imgs: List<ImgsBean>? = null

            class ImgsBean {
                /**
                 * goods_id : 2
                 * goods_image : /upload/news/image/20180122/1516616758135613.jpg
                 */

                var goods_id: String? = null
                var goods_image: String? = null
            }
        }

        class TuanInfoBean {
            /**
             * Both values are bare numbers in the sample (2 and 2929), so they map to Int; this
             * code gives over_time no unit.
             */
            var last_member: Int = 0
            var over_time: Int = 0
        }

        class MemberListBean {
            /**
             * is_master : 1
             * member_avatar : test
             * member_name :
             */

            var is_master: Int = 0
            var member_name: String? = null
            var member_avatar: String? = null
        }
    }
}
