/*
 * Implements NotifyApi without any network call: most methods build a fresh ApiResponseEntity, set
 * result code 200 and, for some endpoints, fill a data entity with fixed beans made in memory. No
 * parameter (lasttime, messs, userId, page, messageId) changes what comes back, and no method
 * writes shared state, so calls can run in any order and repeat the same output. The only
 * exception to the 200 pattern is sendMessage, which returns null.
 */
package com.valmeren.zyqp.net.api.mock;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.notify.entity.BuyNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.entity.ChatResponseEntity;
import com.valmeren.zyqp.module.notify.entity.GlobalNotifyMessageEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyDetailEntity;
import com.valmeren.zyqp.module.notify.entity.NotifyListEntity;
import com.valmeren.zyqp.module.notify.entity.ServerChatEntity;
import com.valmeren.zyqp.net.ApiHttpClient;
import com.valmeren.zyqp.net.api.NotifyApi;

import java.util.ArrayList;
import java.util.List;

public class NotifyApiMockImpl implements NotifyApi{
    private static final String BASE_URL = "https://dev.shop.example/mo/index.php";
    /**
     * Holds the same string as BASE_URL, so the buy-notify address and the base address are
     * identical.
     */
    private static final String BUY_NOTIFY_MESSAGE = BASE_URL;
    /**
     * Avatar URLs for the three buy-notify entries, used as img0, img1, img2 in list order.
     */
    private String img0="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534141014754&di=7b92dfa4bc620d9827221c6e0d8c12bf&imgtype=0&src=http%3A%2F%2Fimg.youyouii.com%2F20170227%2F2%2F%25E7%258B%2597%25E7%258B%2597qq%25E5%25A4%25B4%25E5%2583%258F%2524%2524%25E5%2594%25AF%25E7%25BE%258E%2F030047562.jpg";
    private String img1="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534136844128&di=332c3ab25fc79d118121c444fbed7995&imgtype=0&src=http%3A%2F%2Ff.hiphotos.baidu.com%2Fzhidao%2Fpic%2Fitem%2Ff11f3a292df5e0fefc838ed55d6034a85fdf724e.jpg";
    private String img2="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534141014754&di=06defca2bbb9b6e4bcc517ebfcac45fe&imgtype=0&src=http%3A%2F%2Fwww.qqzhi.com%2Fuploadpic%2F2015-01-15%2F175505775.jpg";
    /**
     * Sixteen avatar URL strings kept as a fixed array; the entries at index 1 and 15 are the same
     * string, as are those at index 9 and 10.
     */
    private String[] headImg=new String[]{
            "http://imgsrc.baidu.com/forum/pic/item/7b82e950352ac65cc6fa6d5ff7f2b21193138a20.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/742fc65c1038534323308c0d9f13b07eca808820.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/c323cffc1e178a82ce5b758cfa03738da977e8b8.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/31ca3bc79f3df8dce67185bdc111728b47102856.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/a821b899a9014c08fda72289067b02087bf4f407.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/7817b31bb051f819064a0966d6b44aed2e73e7b0.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/78deb6fd5266d0165bd294049b2bd40734fa35d3.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/c10f19d8bc3eb13511f6c297aa1ea8d3fd1f44e9.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/c10f19d8bc3eb135116ac297aa1ea8d3fd1f4475.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/b2dbb48f8c5494eef7557b3521f5e0fe99257eaf.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/b2dbb48f8c5494eef7557b3521f5e0fe99257eaf.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/2c274f4a20a44623ac0ada4e9422720e0df3d7db.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/1ab0c9ea15ce36d31738fd1c36f33a87e950b1e7.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/3e3b6709c93d70cf1d22d221f4dcd100bba12bc2.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/7804213fb80e7becb19378cd232eb9389b506b52.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/742fc65c1038534323308c0d9f13b07eca808820.jpg"
             } ;
    private ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();


    /**
     * Returns exactly three buy notices in a fixed order, each pairing one avatar field with a
     * message whose suffix runs 1 to 3, so entry n always gets imgN.
     */
    @Override
    public ApiResponseEntity<BuyNotifyMessageEntity> getBuyNotifyMessage() {
        ApiResponseEntity<BuyNotifyMessageEntity> entity = new ApiResponseEntity<>();
        // Code 200 is set on every non-null response in this class, so callers that test the code
        // always see success.
        entity.setResultCode(200);
        BuyNotifyMessageEntity data=new BuyNotifyMessageEntity();
        List<BuyNotifyMessageEntity.DataBean> list = new ArrayList<>();
        BuyNotifyMessageEntity.DataBean bean=new BuyNotifyMessageEntity.DataBean();
        bean.setHeadImgUrl(img0);
        bean.setMessage("张某购买了xxx1");
        list.add(bean);
        BuyNotifyMessageEntity.DataBean bean1=new BuyNotifyMessageEntity.DataBean();
        bean1.setHeadImgUrl(img1);
        bean1.setMessage("张某购买了xxx2");
        list.add(bean1);
        BuyNotifyMessageEntity.DataBean bean2=new BuyNotifyMessageEntity.DataBean();
        bean2.setHeadImgUrl(img2);
        bean2.setMessage("张某购买了xxx3");
        list.add(bean2);
        // The list is wrapped in BuyNotifyMessageEntity and only then attached as datas, the shape
        // callers read the entries from.
        data.setList(list);
        entity.setDatas(data);

        return entity;
    }

    /**
     * Returns a success code with datas never set, so callers get whatever default
     * ApiResponseEntity holds and must not assume a message object exists; lasttime is ignored.
     */
    @Override
    public ApiResponseEntity<GlobalNotifyMessageEntity> getGlobalNotifyMessage(int lasttime) {
        ApiResponseEntity<GlobalNotifyMessageEntity> entity = new ApiResponseEntity<>();
        entity.setResultCode(200);
        return entity;
    }

    /**
     * Returns null instead of a response object, so any caller that dereferences the result
     * without a null check fails here.
     */
    @Override
    public ApiResponseEntity<com.valmeren.zyqp.module.notify.entity.ChatResponseEntity> sendMessage(String messs) {
        return null;
    }

    /**
     * Builds ten notifications regardless of userId or page, so every page requested yields the
     * same ten entries and paging never reaches an empty page.
     */
    @Override
    public ApiResponseEntity<NotifyListEntity> notifyList(int userId, int page) {
        ApiResponseEntity<NotifyListEntity> entity = new ApiResponseEntity<>();
        entity.setResultCode(200);
        NotifyListEntity data=new NotifyListEntity();
        List<NotifyListEntity.DataBean> list=new ArrayList<>();
        // The loop index is not used in any field, so all ten beans carry the same title, content
        // and creation time text.
        for (int i=0;i<10;i++){
            NotifyListEntity.DataBean bean=new NotifyListEntity.DataBean();
            bean.setMessage_title("拼团成功");
            bean.setMessage_content("您购买的[拖鞋]拼团成功");
            bean.setMessage_create_time("2018年9月1日");
            list.add(bean);
        }
        data.setList(list);
        entity.setDatas(data);
        return entity;
    }

    /**
     * Returns a new NotifyDetailEntity with all its fields left at their defaults, whatever
     * messageId is passed.
     */
    @Override
    public ApiResponseEntity<NotifyDetailEntity> notifyDetail(int messageId) {
        ApiResponseEntity<NotifyDetailEntity> entity = new ApiResponseEntity<>();
        entity.setResultCode(200);
        entity.setDatas(new NotifyDetailEntity());
        return entity;
    }

    /**
     * Builds a ten-message chat history with message types alternating, independent of userId.
     */
    @Override
    public ApiResponseEntity<ServerChatEntity> customerServerChat(int userId) {
        ApiResponseEntity<ServerChatEntity> entity = new ApiResponseEntity<>();
        entity.setResultCode(200);
        ServerChatEntity data=new ServerChatEntity();
        List<ServerChatEntity.DataBean> list=new ArrayList<>();
        for (int i=0;i<10;i++){
            ServerChatEntity.DataBean bean=new ServerChatEntity.DataBean();
            // Appending the index makes each message distinct, from suffix 0 through 9.
            bean.setMessage_content("你好"+i);
            // Even indices get type 1 and odd get type 0: i=0 gives 1, i=1 gives 0, i=2 gives 1,
            // yielding five of each across the ten messages.
            bean.setMessage_type(i%2==0?1:0);
            list.add(bean);
        }
        data.setList(list);
        entity.setDatas(data);
        return entity;
    }
}
