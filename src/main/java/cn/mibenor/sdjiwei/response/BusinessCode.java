package cn.mibenor.sdjiwei.response;

/**
 * Codes the app gives an answer itself, when a request fails before the backend answers.
 */
public enum BusinessCode {
    FAIL("F10000", "网络请求失败，请稍后重试");

    private final String code;
    private final String message;

    BusinessCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
