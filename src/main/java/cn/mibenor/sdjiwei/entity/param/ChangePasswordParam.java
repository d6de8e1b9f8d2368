/*
 * Carries a user name, password and identity-card number for a password change, plus the shared
 * fields from BaseParam.
 */
package cn.mibenor.sdjiwei.entity.param;

public class ChangePasswordParam extends BaseParam {

	private String userName;   // 必须   String 用户名 
	private String password;   // 必须   String 密码
	private String idCard;
	/**
	 * Uses BaseParam's no-argument constructor, so paging stays at start index 0 and page size 10.
	 */
	public ChangePasswordParam(String userName, String password, String idCard) {
		this.userName = userName;
		this.password = password;
		this.idCard = idCard;
	}
	public String getIdCard() {
		return idCard;
	}
	public String getPassword() {
		return password;
	}
	public String getUserName() {
		return userName;
	}
	/**
	 * Returns the same inherited field as BaseParam's getter; the setter below lets callers
	 * replace the version code read from the device.
	 */
	@Override
	public String getVersionCode() {
		return versionCode;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	

	
}
