package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

/**
 *	收藏的文章数据封装类
 */

public class CollectionInfo extends BaseBean {
	public Article articles; //文章列表

	public class Article {
		public boolean isLastPage; //是否是最后一页
		public ArrayList<ArticleInfo> list;
	}

	/**
	 * A nested type separate from com.norvatia.net.bean.ArticleInfo. Inside this class the short name
	 * resolves to this one.
	 */
	public class ArticleInfo {
		public int materialId; //文章id
		public String articleCoverUrl; //文章封面图片
		public String articleIntroduction; //文章介绍
		public String materialUrl; //文章地址
		public String materialName; //文章名称
		public int authorId; //作者id
		public String authorName; //作者名称
		public String authorHeadPortrait; //作者头像
		public int readNum; //阅读数
		public int likeNum; //点赞数
		public int collectNum; //收藏数
		public long createTime;
	}
}
