/*
 * Caches three kinds of network reply as JSON files under
 * Contants.baseFileName/netcache/information: article lists keyed by id, one banner, and flash
 * lists keyed by type. Each save method serializes the model with Gson, creates the folder and
 * file when absent and overwrites the content; each load method returns null when the folder or
 * file is missing or reading throws IOException, and otherwise parses the whole file back into the
 * same model type. A save and a load pair up only through the file name, so the key passed to both
 * must match.
 */
package com.elteto.common.util;

import com.elteto.common.Contants;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.BannerNetModel;
import com.elteto.model.NewsListNetModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

public class FileUtils {

	public static final String NET_CACHE = "netcache";
	public static final String NET_CACHE_INFORMATION = "information";
	public static final String ARTICLE_LIST = "article_list_";
	public static final String ARTICLE_BANNER = "banner";
	public static final String FLASH_LIST = "flash_list_";

	/**
	 * 保存数据到文件
	 */
	public static void saveArticleList2File (ArticleListNetModel articleListNetModel, String id) {
		try {
			String content = new Gson().toJson(articleListNetModel);
			File fileDir = new File(Contants.baseFileName + "/" + NET_CACHE + "/" + NET_CACHE_INFORMATION);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			// The id is appended to the name as is: id 7 gives article_list_7, and a null id gives
			// article_list_null.
			File files = new File(fileDir, ARTICLE_LIST + id);
			if (!files.exists()) {
				files.createNewFile();
			}
			try (FileOutputStream fileOutputStream = new FileOutputStream(files)) {
				// getBytes here and new String in the loaders both use the platform default
				// charset, so on one device a file is read back with the encoding it was written
				// in.
				fileOutputStream.write(content.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载指定文件
	 */
	public static ArticleListNetModel loadArticleListFromFile (String id) {
		try {
			File fileDir = new File(Contants.baseFileName + "/" + NET_CACHE + "/" + NET_CACHE_INFORMATION);
			if (!fileDir.exists()) {
				return null;
			}
			File files = new File(fileDir, ARTICLE_LIST + id);
			if (!files.exists()) {
				return null;
			}
			FileInputStream fileInputStream = new FileInputStream(files);
			// An empty file gives an empty string; Gson returns null for it, so the loader returns
			// null as for a missing file.
			byte[] buf = new byte[(int) files.length()];
			fileInputStream.read(buf);
			fileInputStream.close();
			String content = new String(buf);
			Type valueType = new TypeToken<ArticleListNetModel>() {
			}.getType();
			// Malformed JSON raises Gson's JsonSyntaxException, which is not an IOException, so it
			// reaches the caller instead of yielding null.
			return new Gson().fromJson(content, valueType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存投资资讯轮播数据到文件
	 */
	public static void saveArticleBanner2File (BannerNetModel bannerNetModel) {
		try {
			String content = new Gson().toJson(bannerNetModel);
			File fileDir = new File(Contants.baseFileName + "/" + NET_CACHE + "/" + NET_CACHE_INFORMATION);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			// Only one banner cache exists, so each save replaces the previous banner.
			File files = new File(fileDir, ARTICLE_BANNER);
			if (!files.exists()) {
				files.createNewFile();
			}
			try (FileOutputStream fileOutputStream = new FileOutputStream(files)) {
				fileOutputStream.write(content.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载资讯轮播内容
	 */
	public static BannerNetModel loadArticleBannerFromFile() {
		try {
			File fileDir = new File(Contants.baseFileName + "/" + NET_CACHE + "/" + NET_CACHE_INFORMATION);
			if (!fileDir.exists()) {
				return null;
			}
			File files = new File(fileDir, ARTICLE_BANNER);
			if (!files.exists()) {
				return null;
			}
			FileInputStream fileInputStream = new FileInputStream(files);
			byte[] buf = new byte[(int) files.length()];
			fileInputStream.read(buf);
			fileInputStream.close();
			String content = new String(buf);
			// Gson解析
			Type valueType = new TypeToken<BannerNetModel>() {
			}.getType();
			return new Gson().fromJson(content, valueType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存快讯列表到文件
	 */
	public static void saveFlashList2File (NewsListNetModel newsListNetModel, String type) {
		try {
			String content = new Gson().toJson(newsListNetModel);
			File fileDir = new File(Contants.baseFileName + "/" + NET_CACHE + "/" + NET_CACHE_INFORMATION);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			// Flash lists are keyed by type the same way, for example flash_list_1 for type 1.
			File files = new File(fileDir, FLASH_LIST + type);
			if (!files.exists()) {
				files.createNewFile();
			}
			try (FileOutputStream fileOutputStream = new FileOutputStream(files)) {
				fileOutputStream.write(content.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载指定文件
	 */
	public static NewsListNetModel loadFlashListFromFile (String mType) {
		try {
			File fileDir = new File(Contants.baseFileName + "/" + NET_CACHE + "/" + NET_CACHE_INFORMATION);
			if (!fileDir.exists()) {
				return null;
			}
			File files = new File(fileDir, FLASH_LIST + mType);
			if (!files.exists()) {
				return null;
			}
			FileInputStream fileInputStream = new FileInputStream(files);
			byte[] buf = new byte[(int) files.length()];
			fileInputStream.read(buf);
			fileInputStream.close();
			String content = new String(buf);
			Type valueType = new TypeToken<NewsListNetModel>() {
			}.getType();
			return new Gson().fromJson(content, valueType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
