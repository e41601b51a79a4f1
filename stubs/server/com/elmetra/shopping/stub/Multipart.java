package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data request body for the stand-in shop server (the uploads the app sends
 * with Apache's MultipartEntity). Text parts become parameters; the file parts under one name
 * become one parameter holding a JSON array of {"file": name, "bytes": size}. The upload pages
 * (AccountPages) take one part's bytes instead.
 */
final class Multipart {

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

	static boolean is(String contentType) {
		return contentType != null && contentType.startsWith("multipart/");
	}

	static Map<String, String> parse(String contentType, byte[] body) {
		Map<String, String> params = new LinkedHashMap<>();
		Map<String, JsonArray> files = new LinkedHashMap<>();
		for (String[] part : parts(contentType, body)) {
			if (part[1] != null) {
				JsonObject f = new JsonObject();
				f.addProperty("file", part[1]);
				f.addProperty("bytes", part[2].length());
				files.computeIfAbsent(part[0], k -> new JsonArray()).add(f);
			} else {
				params.put(part[0], new String(part[2].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		files.forEach((key, list) -> params.put(key, list.toString()));
		return params;
	}

	/** The content of the first part with that name, or null (also when the type names no boundary). */
	static byte[] part(String contentType, byte[] body, String name) {
		if (contentType == null || !contentType.contains("boundary=")) {
			return null;
		}
		for (String[] part : parts(contentType, body)) {
			if (part[0].equals(name)) {
				return part[2].getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	/** The named parts of a body, each {name, file name or null, content one char per byte}. */
	private static List<String[]> parts(String contentType, byte[] body) {
		List<String[]> parts = new ArrayList<>();
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		// ISO-8859-1 keeps one char per byte, so offsets stay byte offsets
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			Matcher name = NAME.matcher(head);
			if (!name.find()) {
				continue;
			}
			Matcher file = FILE.matcher(head);
			parts.add(new String[] { name.group(1), file.find() ? file.group(1) : null, content });
		}
		return parts;
	}
}
