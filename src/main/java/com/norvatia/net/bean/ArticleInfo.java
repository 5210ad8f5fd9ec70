package com.norvatia.net.bean;

import com.norvatia.net.bean.base.BaseBean;

public class ArticleInfo extends BaseBean {

	public Article article;

	public class Article {
		public String articleCoverUrl; //文章封面图片
		public String materialUrl;
		public String materialRemark;
		public String materialName;
		public int materialId;
		public int authorId;
		public String authorName;
		public String authorHeadPortrait;
		public int readNum;
		public int likeNum;
		public int collectNum;
		public int likeStatus; // 点赞状态 1已点赞
		public int collectStatus; //收藏状态 0未收藏 1已收藏
		public long createTime;

		/**
		 * 展示点赞的效果
		 * @return <b>true:</b> 已点赞 <blr/>
		 * <b>false:</b> 未点赞
		 */
		public boolean hasLike() {
			// Only 1 counts as liked. Any other value reads as not liked.
			return likeStatus == 1;
		}

		/**
		 * 展示收藏的效果
		 * @return <b>true:</b> 已收藏 <blr/>
		 * <b>false:</b> 未收藏
		 */
		public boolean hasCollect() {
			// Only 1 counts as collected. 0 and any other value read as not collected.
			return collectStatus == 1;
		}
	}
}
