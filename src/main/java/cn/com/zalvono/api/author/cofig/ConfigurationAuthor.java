/*
 * Holds the connection and SDK settings for one server and builds base URLs from the hostname,
 * ports and root path. Server type, HTTPS port, SSL flag and timeout are not read by
 * ConfigFileParserAuthor, so they keep the defaults below unless their setters are called.
 */
package cn.com.zalvono.api.author.cofig;

/**
 * 服务参数配置类
 * 
 */
public class ConfigurationAuthor {

	public enum RUNTIME_SERVER_TYPE {
		/**
		 * 线上版本
		 */
		PRODUCT,
		/**
		 * 测试版本
		 */
		TEST_PRODUCT,
		/**
		 * 准生产环境
		 */
		STAGING,
		/**
		 * 开发人员环境
		 */
		DEVELOPER;
	};

	private RUNTIME_SERVER_TYPE serverType = RUNTIME_SERVER_TYPE.PRODUCT;

	/**
	 * 服务中心地址
	 */
	private String apiHostname;

	private int apiHttpPort = 8080;
	private int apiHttpsPort = 443;
	private boolean supportSSL = false;

	private String apiRootPath = "/";
	/**
	 * 30 * 1000 = 30000.
	 */
	private int apiTimeout = 30 * 1000;// 超时时间
	private String apiPrivkey;
	private String snum; // 接入码
	private String paymentChannel; // 支付渠道
	private boolean externalPlugin;// 是否外部开发者
	private boolean silenceInstallState;
	private boolean serialCodeVerify;

	public String getApiHostname() {
		return apiHostname;
	}

	public int getApiHttpPort() {
		return apiHttpPort;
	}

	public String getApiHttpURL() {
		return getApiHostname().equals("10.8.10.216") ? "http://"
				+ getApiHostname() + ":" + getApiHttpPort() + getApiRootPath()
				: "http://" + getApiHostname() + getApiRootPath();
	}

	public int getApiHttpsPort() {
		// With supportSSL false, the HTTP port is returned, e.g. 8080 rather than 443 under the
		// defaults.
		return isSupportSSL() ? apiHttpsPort : apiHttpPort;
	}

	public String getApiHttpsURL() {
		return "http://" + getApiHostname() + ":" + getApiHttpsPort()
				+ getApiRootPath();
	}

	public String getApiPrivkey() {
		return apiPrivkey;
	}

	public String getApiRootPath() {
		return apiRootPath;
	}

	public int getApiTimeout() {
		return apiTimeout;
	}

	public String getPaymentChannel() {
		return paymentChannel;
	}

	public RUNTIME_SERVER_TYPE getServerType() {
		return serverType;
	}

	public String getSnum() {
		return snum;
	}

	/**
	 * 判断当前是否外部开发者
	 */
	public boolean isExternalPlugin() {
		return externalPlugin;
	}

	public boolean isSerialCodeVerify() {
		return serialCodeVerify;
	}

	public boolean isSilenceInstall() {
		return this.silenceInstallState;
	}

	public boolean isSupportSSL() {
		return supportSSL;
	}

	public void setApiHostname(String apiHostname) {
		this.apiHostname = apiHostname;
	}

	public void setApiHttpPort(int apiHttpPort) {
		this.apiHttpPort = apiHttpPort;
	}

	public void setApiHttpsPort(int apiHttpsPort) {
		this.apiHttpsPort = apiHttpsPort;
	}

	public void setApiPrivkey(String apiPrivkey) {
		this.apiPrivkey = apiPrivkey;
	}

	public void setApiRootPath(String apiRootPath) {
		this.apiRootPath = apiRootPath;
	}

	public void setApiTimeout(int apiTimeout) {
		this.apiTimeout = apiTimeout;
	}

	public void setExternalPlugin(boolean externalPlugin) {
		this.externalPlugin = externalPlugin;
	}

	public void setPaymentChannel(String paymentChannel) {
		this.paymentChannel = paymentChannel;
	}

	public void setSerialCodeVerify(boolean serialCodeVerify) {
		this.serialCodeVerify = serialCodeVerify;
	}

	public void setServerType(RUNTIME_SERVER_TYPE serverType) {
		this.serverType = serverType;
	}

	public void setSilenceInstall(boolean state) {
		this.silenceInstallState = state;
	}

	public void setSnum(String snum) {
		this.snum = snum;
	}

	public void setSupportSSL(boolean supportSSL) {
		this.supportSSL = supportSSL;
	}
}
