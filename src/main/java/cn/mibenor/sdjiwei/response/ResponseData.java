package cn.mibenor.sdjiwei.response;

/**
 * One answer of the backend: a business code ("C10000" success, "C10008" empty, "U10002" session
 * expired), its message and the payload.
 */
public class ResponseData<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseData{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
}
