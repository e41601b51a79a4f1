/*
 * Contract for turning a server config stream into a ConfigurationAuthor.
 */
package cn.com.zalvono.api.author.cofig;

import java.io.InputStream;

/**
 * 配置文件解析器
 * 
 */
interface ConfigFileParserImpl {

	public ConfigurationAuthor getServerConfigInfo(InputStream inputStream);

}
