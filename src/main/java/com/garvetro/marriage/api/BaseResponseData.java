package com.garvetro.marriage.api;

import java.util.List;

/**
 * The envelope of every API answer: a business code (200 or 0 is success), its message, the
 * payload in data, and the list endpoints' rows.
 */
public class BaseResponseData<T> {
    /**
     * Test success against both 200 and 0, since either counts as success.
     */
    private int code;
    private String msg;
    private T data;
    private List<Object> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<Object> getRows() {
        return rows;
    }

    public void setRows(List<Object> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // This prints msg, data and rows in full, so logging it writes the whole payload.
        return "BaseResponseData{code=" + code + ", msg='" + msg + "', data=" + data + ", rows=" + rows + "}";
    }
}
