package cn.mibenor.support.exception;

/** A request failed; carries the business code and message to show. */
public class ServiceException extends RuntimeException {
    private final String code;

    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
