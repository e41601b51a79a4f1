/*
 * Reads a server config XML stream with a pull parser into a ConfigurationAuthor, mapping each
 * known tag to one setter. A config start tag creates the object that later tags fill, so it must
 * come before them. Unknown tags are ignored, and fields with no tag keep the object's defaults.
 */
package cn.com.zalvono.api.author.cofig;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml文件的解析器，目前当前做一些简单的解析，这里使用Pull解析器
 * 
 */
public class ConfigFileParserAuthor implements ConfigFileParserImpl {

	@Override
	public ConfigurationAuthor getServerConfigInfo(InputStream inputStream) {
		// Stays null, and is returned as null, when the stream has no config tag; on a parse or IO
		// error, whatever was filled so far is returned.
		ConfigurationAuthor ei = null;
		try {
			XmlPullParser parser = Xml.newPullParser();// 由android.util.Xml创建一个XmlPullParser实例
			parser.setInput(inputStream, "UTF-8");// 设置输入
			int eventType = parser.getEventType();// 产生第一个事件
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("config")) {
						ei = new ConfigurationAuthor();
					} else if (parser.getName().equals("ip")) {
						parser.next();
						String hostname = parser.getText();
						ei.setApiHostname(hostname);
					} else if (parser.getName().equals("port")) {
						parser.next();
						// A non-numeric port throws NumberFormatException, which is not among the
						// caught exceptions and so leaves the method.
						ei.setApiHttpPort(Integer.parseInt(parser.getText()));
					} else if (parser.getName().equals("apiRootPath")) {
						parser.next();
						ei.setApiRootPath(parser.getText());
					} else if (parser.getName().equals("snum")) {
						parser.next();
						ei.setSnum(parser.getText());
					} else if (parser.getName().equals("privateKey")) {
						parser.next();
						ei.setApiPrivkey(parser.getText());
					} else if (parser.getName().equals("paymentChannel")) {
						parser.next();
						ei.setPaymentChannel(parser.getText());
					} else if (parser.getName().equals("silenceInstall")) {
						parser.next();
						// Boolean.valueOf gives true only for the text true in any letter case;
						// any other text, or missing text, gives false.
						ei.setSilenceInstall(Boolean.valueOf(parser.getText()));
					} else if (parser.getName().equals("serialCodeVerify")) {
						parser.next();
						String value = parser.getText();
						ei.setSerialCodeVerify(Boolean.valueOf(value));
					} else if (parser.getName().equals("externalPlugin")) {
						parser.next();
						ei.setExternalPlugin(Boolean.valueOf(parser.getText()));
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ei;
	}

}
