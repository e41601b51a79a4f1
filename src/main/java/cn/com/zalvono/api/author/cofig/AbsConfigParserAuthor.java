/*
 * Loads flat key/value settings from an XML asset file and answers lookups, falling back to
 * defaults that a subclass supplies. The constructor parses the file named by getXmlName into
 * manifestMap, then lets initDefaultMap fill defaultMap. getValue checks manifestMap first, then
 * onNotFoundKey, and throws when both give null.
 */
package cn.com.zalvono.api.author.cofig;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml解析器，目前当前做一些简单的解析，这里使用Pull解析器
 * 
 */
public abstract class AbsConfigParserAuthor {
	private Context context;
	protected Map<String, String> manifestMap = new HashMap<String, String>(20);
	protected Map<String, String> defaultMap = new HashMap<String, String>(20);

	/**
	 * Both abstract methods run inside this constructor, before any subclass field initializer or
	 * constructor body, so overrides must not rely on subclass instance state.
	 */
	protected AbsConfigParserAuthor(Context context) {
		this.context = context;
		parser(getXmlName());
		initDefaultMap(defaultMap);
	}

	/**
	 * 初始化默认 key和Value
	 * 
	 * @param defaultMap
	 */
	protected abstract void initDefaultMap(Map<String, String> defaultMap);

	/**
	 * 得到当前xml文件名称
	 */
	protected abstract String getXmlName();

	public String getValue(String key) {
		String value = manifestMap.get(key);
		if (null == value) {
			// A tag present in the file with no text is stored as null, so it also falls back
			// here.
			value = onNotFoundKey(key);
			if (null == value)
				throw new IllegalArgumentException("请配置 key=" + key + "的默认值");
		}
		return value;
	}

	/**
	 * 当找不到key的对应的value的时候回调
	 * 
	 * @param key
	 */
	protected String onNotFoundKey(String key) {
		return defaultMap.get(key);
	}

	protected void parser(String xmlName) {
		try {
			XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
			InputStream inputStream = context.getResources().getAssets()
					.open(xmlName);
			parser.setInput(inputStream, "UTF-8"); // 设置输入
			int eventType = parser.getEventType(); // 产生第一个事件
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// Each element other than config becomes an entry named by its tag, with the
					// text of the event after the start tag as its value; a repeated tag
					// overwrites the earlier entry.
					if (!parser.getName().equals("config")) {
						String name = parser.getName();// 获取元素名称
						parser.next();//跳过文本事件
						String data = parser.getText();// 获取元素的文本内容
						manifestMap.put(name, data);
					}
					break;
				}
				eventType = parser.next();// 产生下一个事件
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
