/*
 * Carries a device's number, model, type, OS and push registration id, plus BaseParam's client and
 * paging fields. All five values are set together through the constructor, and setters can change
 * them later.
 */
package cn.mibenor.sdjiwei.entity.param;

/**
 * 必须 String 设备唯一表示
 * @param deviceNo
 * 必须 String 设备型号
 * @param deviceModel
 * 必须 String 设备类别
 * @param deviceType
 * 必须 String 手机OS
 * @param deviceOs
 */
public class InsertDriveInfoParam extends BaseParam {
    /**
     * Device number; the class comment marks it, the model, the type and the OS as required.
     */
    private String deviceNo;
    private String deviceModel;// 设备型号
    private String deviceType;
    private String deviceOs;// 手机OS
    /**
     * Push registration id, the one field that the class comment does not list.
     */
    private String pushRegistrationId;

    /**
     * Uses BaseParam's no-argument constructor, so startIndex is 0 and pageSize is 10. No argument
     * is checked, so null values are stored as given.
     */
    public InsertDriveInfoParam(String deviceNo, String deviceModel, String deviceType, String deviceOs, String pushRegistrationId) {
        this.deviceNo = deviceNo;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.deviceOs = deviceOs;
        this.pushRegistrationId = pushRegistrationId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        this.pushRegistrationId = pushRegistrationId;
    }

    /**
     * Prints only the five device fields and leaves out the inherited version code and paging. A
     * null field shows as the text null inside quotes, for example deviceOs='null'.
     */
    @Override
    public String toString() {
        return "InsertDriveInfoParam{" +
                "deviceNo='" + deviceNo + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceOs='" + deviceOs + '\'' +
                ", pushRegistrationId='" + pushRegistrationId + '\'' +
                '}';
    }
}
