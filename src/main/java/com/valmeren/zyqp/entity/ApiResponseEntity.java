package com.valmeren.zyqp.entity;

/**
 * The envelope of the Java API's answers: resultCode and resultMsg, or code and message, and the
 * payload datas (also read as resultData: one field).
 */
public class ApiResponseEntity<T> {

    private int resultCode;
    private String resultMsg;
    private int code;
    private String message;
    private T datas;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }

    public T getResultData() {
        return datas;
    }

    public void setResultData(T datas) {
        this.datas = datas;
    }
}
