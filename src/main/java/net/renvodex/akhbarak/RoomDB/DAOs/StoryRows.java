/*
 * Converts between the flattened story row and the nested story objects, in both directions.
 * Binding writes parameters by position, with each part starting at a fixed offset and each nested
 * object at a fixed distance from that start; reading looks columns up by name. Binding therefore
 * depends on the insert query's column order, while reading depends only on the column names. The
 * name arrays hold the column suffixes of each nested object; their lengths set how many
 * parameters become NULL when an object is missing, and they name the columns checked before an
 * object is rebuilt.
 */
package net.renvodex.akhbarak.RoomDB.DAOs;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.String;
import net.renvodex.akhbarak.RoomDB.Converters.GalleryImagesConverter;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObjectDateTime;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObjectImage;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObjectSection;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Article.ArticleDBObjectSource;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObjectDateTime;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObjectSection;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Gallery.GalleryDBObjectSource;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObject;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObjectDateTime;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObjectImage;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObjectSection;
import net.renvodex.akhbarak.RoomDB.StorageBeans.SubObjects.Video.VideoDBObjectSource;

/**
 * The row layout shared by the `stories` (FavoritesDao_Impl) and `history` (HistoryDao_Impl)
 * tables: the story fields in columns 1-4, then the article, video and gallery flattened into
 * prefixed columns. The bind methods fill an insert statement from a first parameter index in the
 * column order of the insert query; the read methods take the columns by name from the cursor's
 * current row. An embedded object whose columns are all NULL is bound as all NULL and read back
 * as null.
 */
final class StoryRows {
  /**
   * Parameters 1 to 4 hold the story fields, so the article starts at 5.
   */
  static final int ARTICLE_FIRST_INDEX = 5;

  /**
   * 5 plus the article's 35 columns (10 own, 2 time, 5 image, 12 source, 6 section) gives 40.
   */
  static final int VIDEO_FIRST_INDEX = 40;

  /**
   * 40 plus the video's 38 columns (13 own, 5 image, 2 time, 6 section, 12 source) gives 78; the
   * gallery's 28 columns then end at parameter 105.
   */
  static final int GALLERY_FIRST_INDEX = 78;

  /**
   * Suffixes after the `article` prefix, spelled as the columns are, NumOShares included; the
   * length, 10, is also the offset of the published time.
   */
  private static final String[] ARTICLE = {"Id", "Type", "Title", "Description", "IsTrending", "IsFavourite", "Link", "NumOfViews", "NumOfComments", "NumOShares"};

  /**
   * Thirteen suffixes after the `video` prefix; the length also places the video image at offset
   * 13.
   */
  private static final String[] VIDEO = {"Id", "Type", "Title", "Description", "IsTrending", "IsFavourite", "Url", "Host", "UrlEmbded", "NumOfViews", "VideoType", "NumOfComments", "NumOfShares"};

  /**
   * Images is the column that holds the photo list as JSON text.
   */
  private static final String[] GALLERY = {"Id", "Type", "Title", "Description", "IsTrending", "IsFavourite", "Images", "Url"};

  /**
   * Two columns, Utc then TimeAgo, used for each part's published time.
   */
  private static final String[] DATE_TIME = {"Utc", "TimeAgo"};

  /**
   * Order small, medium, original, large, xlarge; bindImage and the read methods use the same
   * order.
   */
  private static final String[] IMAGE = {"Small", "Medium", "Original", "Large", "Xlarge"};

  /**
   * Six suffixes: id, name, description, order and two flags.
   */
  private static final String[] SECTION = {"Id", "Name", "Description", "Order", "IsSelected", "IsTopNews"};

  /**
   * Includes the five source image columns, so a null source writes 12 NULLs and allNull checks
   * all 12 before a source is rebuilt.
   */
  private static final String[] SOURCE = {"Id", "Name", "Url", "Popular", "SectionId", "IsSelected", "FollowersCount", "ImageSmall", "ImageMedium", "ImageOriginal", "ImageLarge", "ImageXlarge"};

  private StoryRows() {
  }

  /**
   * The id and expiry are bound as integers, the type as text or NULL, and the flag as 1 or 0.
   */
  static void bindStory(SupportSQLiteStatement stmt, long storyId, long storyExpiryTimeStamp, String storyType, boolean isFullStoryDetails) {
    stmt.bindLong(1, storyId);
    stmt.bindLong(2, storyExpiryTimeStamp);
    bindString(stmt, 3, storyType);
    bindBoolean(stmt, 4, isFullStoryDetails);
  }

  /**
   * Offsets from first: own fields 0-9, published time 10-11, image 12-16, source 17-23, its image
   * 24-28, section 29-34. With first = 5 the section ends at parameter 39.
   */
  static void bindArticle(SupportSQLiteStatement stmt, int first, ArticleDBObject article) {
    if (article == null) {
      // 10 + 2 + 5 + 12 + 6 = 35 NULLs, the same span the non-null path fills.
      bindNulls(stmt, first, ARTICLE.length + DATE_TIME.length + IMAGE.length + SOURCE.length + SECTION.length);
      return;
    }
    // The primitive id is always bound, so a stored article always has a non-NULL articleId and
    // readArticle rebuilds it.
    stmt.bindLong(first, article.getId());
    bindString(stmt, first + 1, article.getType());
    bindString(stmt, first + 2, article.getTitle());
    bindString(stmt, first + 3, article.getDescription());
    bindBoolean(stmt, first + 4, article.isTrending());
    bindBoolean(stmt, first + 5, article.isFavourite());
    bindString(stmt, first + 6, article.getLink());
    stmt.bindLong(first + 7, article.getNumOfViews());
    stmt.bindLong(first + 8, article.getNumOfComments());
    stmt.bindLong(first + 9, article.getNumOfShares());
    final ArticleDBObjectDateTime _publishedAt = article.getPublishedAt();
    if (_publishedAt != null) {
      bindDateTime(stmt, first + 10, _publishedAt.getUtc(), _publishedAt.getTimeAgo());
    } else {
      // Both time columns become NULL, and readArticle then leaves the published time null.
      bindNulls(stmt, first + 10, DATE_TIME.length);
    }
    // A null image becomes five NULLs through bindArticleImage.
    bindArticleImage(stmt, first + 12, article.getImage());
    final ArticleDBObjectSource _source = article.getSource();
    if (_source != null) {
      bindSource(stmt, first + 17, _source.getId(), _source.getName(), _source.getUrl(), _source.isPopular(), _source.getSectionId(), _source.isSelected(), _source.getFollowersCount());
      // The source image follows the seven own source columns: 17 + 7 = 24.
      bindArticleImage(stmt, first + 24, _source.getImage());
    } else {
      bindNulls(stmt, first + 17, SOURCE.length);
    }
    final ArticleDBObjectSection _section = article.getSection();
    if (_section != null) {
      bindSection(stmt, first + 29, _section.getId(), _section.getName(), _section.getDescription(), _section.getOrder(), _section.isSelected(), _section.isTopNews());
    } else {
      // Six NULLs at offsets 29-34 for a missing section.
      bindNulls(stmt, first + 29, SECTION.length);
    }
  }

  /**
   * Offsets from first: own fields 0-12, image 13-17, published time 18-19, section 20-25, source
   * 26-32, its image 33-37. Unlike the article, the image comes before the time and the section
   * before the source.
   */
  static void bindVideo(SupportSQLiteStatement stmt, int first, VideoDBObject video) {
    if (video == null) {
      // 13 + 5 + 2 + 6 + 12 = 38 NULLs, which fill parameters 40 to 77 when first is 40.
      bindNulls(stmt, first, VIDEO.length + IMAGE.length + DATE_TIME.length + SECTION.length + SOURCE.length);
      return;
    }
    stmt.bindLong(first, video.getId());
    bindString(stmt, first + 1, video.getType());
    bindString(stmt, first + 2, video.getTitle());
    bindString(stmt, first + 3, video.getDescription());
    bindBoolean(stmt, first + 4, video.isTrending());
    bindBoolean(stmt, first + 5, video.isFavourite());
    bindString(stmt, first + 6, video.getUrl());
    bindString(stmt, first + 7, video.getHost());
    bindString(stmt, first + 8, video.getUrlEmbded());
    stmt.bindLong(first + 9, video.getNumOfViews());
    bindString(stmt, first + 10, video.getVideoType());
    stmt.bindLong(first + 11, video.getNumOfComments());
    stmt.bindLong(first + 12, video.getNumOfShares());
    // Offset 13 is just past the 13 own fields.
    bindVideoImage(stmt, first + 13, video.getImage());
    final VideoDBObjectDateTime _publishedAt = video.getPublishedAt();
    if (_publishedAt != null) {
      bindDateTime(stmt, first + 18, _publishedAt.getUtc(), _publishedAt.getTimeAgo());
    } else {
      bindNulls(stmt, first + 18, DATE_TIME.length);
    }
    final VideoDBObjectSection _section = video.getSection();
    if (_section != null) {
      bindSection(stmt, first + 20, _section.getId(), _section.getName(), _section.getDescription(), _section.getOrder(), _section.isSelected(), _section.isTopNews());
    } else {
      bindNulls(stmt, first + 20, SECTION.length);
    }
    final VideoDBObjectSource _source = video.getSource();
    if (_source != null) {
      bindSource(stmt, first + 26, _source.getId(), _source.getName(), _source.getUrl(), _source.isPopular(), _source.getSectionId(), _source.isSelected(), _source.getFollowersCount());
      // The source image follows the seven own source columns: 26 + 7 = 33.
      bindVideoImage(stmt, first + 33, _source.getImage());
    } else {
      bindNulls(stmt, first + 26, SOURCE.length);
    }
  }

  /**
   * Offsets from first: own fields 0-7 with the photo JSON at 6, section 8-13, published time
   * 14-15, source 16-22, its image 23-27. The gallery has no image columns of its own.
   */
  static void bindGallery(SupportSQLiteStatement stmt, int first, GalleryDBObject gallery) {
    if (gallery == null) {
      // 8 + 6 + 2 + 12 = 28 NULLs, ending at parameter 105 when first is 78.
      bindNulls(stmt, first, GALLERY.length + SECTION.length + DATE_TIME.length + SOURCE.length);
      return;
    }
    stmt.bindLong(first, gallery.getId());
    bindString(stmt, first + 1, gallery.getType());
    bindString(stmt, first + 2, gallery.getTitle());
    bindString(stmt, first + 3, gallery.getDescription());
    bindBoolean(stmt, first + 4, gallery.isTrending());
    bindBoolean(stmt, first + 5, gallery.isFavourite());
    // A null list is bound as NULL; an empty list is bound as the JSON of an empty array and reads
    // back as an empty list.
    bindString(stmt, first + 6, GalleryImagesConverter.fromGalleryPhotos(gallery.getImages()));
    bindString(stmt, first + 7, gallery.getUrl());
    final GalleryDBObjectSection _section = gallery.getSection();
    if (_section != null) {
      bindSection(stmt, first + 8, _section.getId(), _section.getName(), _section.getDescription(), _section.getOrder(), _section.isSelected(), _section.isTopNews());
    } else {
      bindNulls(stmt, first + 8, SECTION.length);
    }
    final GalleryDBObjectDateTime _publishedAt = gallery.getPublishedAt();
    if (_publishedAt != null) {
      bindDateTime(stmt, first + 14, _publishedAt.getUtc(), _publishedAt.getTimeAgo());
    } else {
      bindNulls(stmt, first + 14, DATE_TIME.length);
    }
    final GalleryDBObjectSource _source = gallery.getSource();
    if (_source != null) {
      bindSource(stmt, first + 16, _source.getId(), _source.getName(), _source.getUrl(), _source.isPopular(), _source.getSectionId(), _source.isSelected(), _source.getFollowersCount());
      // The gallery source image is written with the article image type, matching readArticleImage
      // in readGallery.
      bindArticleImage(stmt, first + 23, _source.getImage());
    } else {
      bindNulls(stmt, first + 16, SOURCE.length);
    }
  }

  /**
   * A null image writes five NULLs so its columns are never left unbound.
   */
  private static void bindArticleImage(SupportSQLiteStatement stmt, int first, ArticleDBObjectImage image) {
    if (image != null) {
      bindImage(stmt, first, image.getSmall(), image.getMedium(), image.getOriginal(), image.getLarge(), image.getXlarge());
    } else {
      bindNulls(stmt, first, IMAGE.length);
    }
  }

  /**
   * Same as bindArticleImage, for the video image type.
   */
  private static void bindVideoImage(SupportSQLiteStatement stmt, int first, VideoDBObjectImage image) {
    if (image != null) {
      bindImage(stmt, first, image.getSmall(), image.getMedium(), image.getOriginal(), image.getLarge(), image.getXlarge());
    } else {
      bindNulls(stmt, first, IMAGE.length);
    }
  }

  /**
   * Fills first to first + 4; the order must match IMAGE and the column list of the insert.
   */
  private static void bindImage(SupportSQLiteStatement stmt, int first, String small, String medium, String original, String large, String xlarge) {
    bindString(stmt, first, small);
    bindString(stmt, first + 1, medium);
    bindString(stmt, first + 2, original);
    bindString(stmt, first + 3, large);
    bindString(stmt, first + 4, xlarge);
  }

  /**
   * The two time columns, Utc first, as DATE_TIME names them.
   */
  private static void bindDateTime(SupportSQLiteStatement stmt, int first, String utc, String timeAgo) {
    bindString(stmt, first, utc);
    bindString(stmt, first + 1, timeAgo);
  }

  /** Binds a source's own columns; its image follows them. */
  private static void bindSource(SupportSQLiteStatement stmt, int first, int id, String name, String url, boolean popular, int sectionId, boolean selected, int followersCount) {
    // Fills first to first + 6 in the order Id, Name, Url, Popular, SectionId, IsSelected,
    // FollowersCount, the first seven SOURCE suffixes.
    stmt.bindLong(first, id);
    bindString(stmt, first + 1, name);
    bindString(stmt, first + 2, url);
    bindBoolean(stmt, first + 3, popular);
    stmt.bindLong(first + 4, sectionId);
    bindBoolean(stmt, first + 5, selected);
    stmt.bindLong(first + 6, followersCount);
  }

  /**
   * Fills first to first + 5 in SECTION order; the id and order are integers and the two flags
   * become 1 or 0.
   */
  private static void bindSection(SupportSQLiteStatement stmt, int first, int id, String name, String description, int order, boolean selected, boolean topNews) {
    stmt.bindLong(first, id);
    bindString(stmt, first + 1, name);
    bindString(stmt, first + 2, description);
    stmt.bindLong(first + 3, order);
    bindBoolean(stmt, first + 4, selected);
    bindBoolean(stmt, first + 5, topNews);
  }

  /**
   * A null value is bound as NULL, because the platform statement's bindString does not accept
   * null.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Stored as 1 or 0; readBoolean reads any non-zero value back as true.
   */
  private static void bindBoolean(SupportSQLiteStatement stmt, int index, boolean value) {
    stmt.bindLong(index, value ? 1 : 0);
  }

  /**
   * Binds count consecutive parameters from first; a count of zero binds nothing.
   */
  private static void bindNulls(SupportSQLiteStatement stmt, int first, int count) {
    for (int _i = 0; _i < count; _i++) {
      stmt.bindNull(first + _i);
    }
  }

  /**
   * Read by name, so the select's column order does not matter.
   */
  static long readStoryId(Cursor cursor) {
    return cursor.getLong(index(cursor, "storyId"));
  }

  static long readStoryExpiryTimeStamp(Cursor cursor) {
    return cursor.getLong(index(cursor, "storyExpiryTimeStamp"));
  }

  static String readStoryType(Cursor cursor) {
    return readString(cursor, "storyType");
  }

  static boolean readIsFullStoryDetails(Cursor cursor) {
    return readBoolean(cursor, "isFullStoryDetails");
  }

  /**
   * Returns null only when all 35 article columns are NULL, which is what bindArticle writes for a
   * null article. A stored article always has an id, so it is rebuilt.
   */
  static ArticleDBObject readArticle(Cursor cursor) {
    if (allNull(cursor, "article", ARTICLE) && allNull(cursor, "articlePublishedAt", DATE_TIME) && allNull(cursor, "articleImage", IMAGE) && allNull(cursor, "articleSource", SOURCE) && allNull(cursor, "articleSection", SECTION)) {
      return null;
    }
    final ArticleDBObject _article = new ArticleDBObject();
    // Integers bound from int getters are read back as ints.
    _article.setId(readInt(cursor, "articleId"));
    _article.setType(readString(cursor, "articleType"));
    _article.setTitle(readString(cursor, "articleTitle"));
    _article.setDescription(readString(cursor, "articleDescription"));
    _article.setTrending(readBoolean(cursor, "articleIsTrending"));
    _article.setFavourite(readBoolean(cursor, "articleIsFavourite"));
    _article.setLink(readString(cursor, "articleLink"));
    _article.setNumOfViews(readInt(cursor, "articleNumOfViews"));
    _article.setNumOfComments(readInt(cursor, "articleNumOfComments"));
    _article.setNumOfShares(readInt(cursor, "articleNumOShares"));
    // A published time whose two strings were both null was stored as NULLs and comes back as
    // null, not as an empty object.
    if (!allNull(cursor, "articlePublishedAt", DATE_TIME)) {
      final ArticleDBObjectDateTime _publishedAt = new ArticleDBObjectDateTime();
      _publishedAt.setUtc(readString(cursor, "articlePublishedAtUtc"));
      _publishedAt.setTimeAgo(readString(cursor, "articlePublishedAtTimeAgo"));
      _article.setPublishedAt(_publishedAt);
    }
    // Null when all five image columns are NULL, which also happens when the stored image held
    // only null strings.
    _article.setImage(readArticleImage(cursor, "articleImage"));
    // The check covers all 12 source columns; a stored source always has an id, so it is rebuilt.
    if (!allNull(cursor, "articleSource", SOURCE)) {
      final ArticleDBObjectSource _source = new ArticleDBObjectSource();
      _source.setId(readInt(cursor, "articleSourceId"));
      _source.setName(readString(cursor, "articleSourceName"));
      _source.setUrl(readString(cursor, "articleSourceUrl"));
      _source.setPopular(readBoolean(cursor, "articleSourcePopular"));
      _source.setSectionId(readInt(cursor, "articleSourceSectionId"));
      _source.setSelected(readBoolean(cursor, "articleSourceIsSelected"));
      _source.setFollowersCount(readInt(cursor, "articleSourceFollowersCount"));
      _source.setImage(readArticleImage(cursor, "articleSourceImage"));
      _article.setSource(_source);
    }
    // A stored section always has its id, so this check fails only for a section that was null.
    if (!allNull(cursor, "articleSection", SECTION)) {
      final ArticleDBObjectSection _section = new ArticleDBObjectSection();
      _section.setId(readInt(cursor, "articleSectionId"));
      _section.setName(readString(cursor, "articleSectionName"));
      _section.setDescription(readString(cursor, "articleSectionDescription"));
      _section.setOrder(readInt(cursor, "articleSectionOrder"));
      _section.setSelected(readBoolean(cursor, "articleSectionIsSelected"));
      _section.setTopNews(readBoolean(cursor, "articleSectionIsTopNews"));
      _article.setSection(_section);
    }
    return _article;
  }

  /**
   * Returns null only when all 38 video columns are NULL; a stored video always has its id and is
   * rebuilt.
   */
  static VideoDBObject readVideo(Cursor cursor) {
    if (allNull(cursor, "video", VIDEO) && allNull(cursor, "videoImage", IMAGE) && allNull(cursor, "videoPublishedAt", DATE_TIME) && allNull(cursor, "videoSection", SECTION) && allNull(cursor, "videoSource", SOURCE)) {
      return null;
    }
    final VideoDBObject _video = new VideoDBObject();
    _video.setId(readInt(cursor, "videoId"));
    _video.setType(readString(cursor, "videoType"));
    _video.setTitle(readString(cursor, "videoTitle"));
    _video.setDescription(readString(cursor, "videoDescription"));
    _video.setTrending(readBoolean(cursor, "videoIsTrending"));
    _video.setFavourite(readBoolean(cursor, "videoIsFavourite"));
    _video.setUrl(readString(cursor, "videoUrl"));
    _video.setHost(readString(cursor, "videoHost"));
    _video.setUrlEmbded(readString(cursor, "videoUrlEmbded"));
    _video.setNumOfViews(readInt(cursor, "videoNumOfViews"));
    _video.setVideoType(readString(cursor, "videoVideoType"));
    _video.setNumOfComments(readInt(cursor, "videoNumOfComments"));
    _video.setNumOfShares(readInt(cursor, "videoNumOfShares"));
    // Same rule as the article image: five NULL columns give a null image.
    _video.setImage(readVideoImage(cursor, "videoImage"));
    if (!allNull(cursor, "videoPublishedAt", DATE_TIME)) {
      final VideoDBObjectDateTime _publishedAt = new VideoDBObjectDateTime();
      _publishedAt.setUtc(readString(cursor, "videoPublishedAtUtc"));
      _publishedAt.setTimeAgo(readString(cursor, "videoPublishedAtTimeAgo"));
      _video.setPublishedAt(_publishedAt);
    }
    if (!allNull(cursor, "videoSection", SECTION)) {
      final VideoDBObjectSection _section = new VideoDBObjectSection();
      _section.setId(readInt(cursor, "videoSectionId"));
      _section.setName(readString(cursor, "videoSectionName"));
      _section.setDescription(readString(cursor, "videoSectionDescription"));
      _section.setOrder(readInt(cursor, "videoSectionOrder"));
      _section.setSelected(readBoolean(cursor, "videoSectionIsSelected"));
      _section.setTopNews(readBoolean(cursor, "videoSectionIsTopNews"));
      _video.setSection(_section);
    }
    if (!allNull(cursor, "videoSource", SOURCE)) {
      final VideoDBObjectSource _source = new VideoDBObjectSource();
      _source.setId(readInt(cursor, "videoSourceId"));
      _source.setName(readString(cursor, "videoSourceName"));
      _source.setUrl(readString(cursor, "videoSourceUrl"));
      _source.setPopular(readBoolean(cursor, "videoSourcePopular"));
      _source.setSectionId(readInt(cursor, "videoSourceSectionId"));
      _source.setSelected(readBoolean(cursor, "videoSourceIsSelected"));
      _source.setFollowersCount(readInt(cursor, "videoSourceFollowersCount"));
      // The columns are read as videoSourceImage followed by each size suffix, matching the prefix
      // that readVideoImage is given.
      _source.setImage(readVideoImage(cursor, "videoSourceImage"));
      _video.setSource(_source);
    }
    return _video;
  }

  /**
   * Returns null only when all 28 gallery columns are NULL; a stored gallery always has its id and
   * is rebuilt.
   */
  static GalleryDBObject readGallery(Cursor cursor) {
    if (allNull(cursor, "gallery", GALLERY) && allNull(cursor, "gallerySection", SECTION) && allNull(cursor, "galleryPublishedAt", DATE_TIME) && allNull(cursor, "gallerySource", SOURCE)) {
      return null;
    }
    final GalleryDBObject _gallery = new GalleryDBObject();
    _gallery.setId(readInt(cursor, "galleryId"));
    _gallery.setType(readString(cursor, "galleryType"));
    _gallery.setTitle(readString(cursor, "galleryTitle"));
    _gallery.setDescription(readString(cursor, "galleryDescription"));
    _gallery.setTrending(readBoolean(cursor, "galleryIsTrending"));
    _gallery.setFavourite(readBoolean(cursor, "galleryIsFavourite"));
    // A NULL column gives a null list; otherwise the JSON array is parsed back into photos.
    _gallery.setImages(GalleryImagesConverter.toGalleryPhotos(readString(cursor, "galleryImages")));
    _gallery.setUrl(readString(cursor, "galleryUrl"));
    if (!allNull(cursor, "gallerySection", SECTION)) {
      final GalleryDBObjectSection _section = new GalleryDBObjectSection();
      _section.setId(readInt(cursor, "gallerySectionId"));
      _section.setName(readString(cursor, "gallerySectionName"));
      _section.setDescription(readString(cursor, "gallerySectionDescription"));
      _section.setOrder(readInt(cursor, "gallerySectionOrder"));
      _section.setSelected(readBoolean(cursor, "gallerySectionIsSelected"));
      _section.setTopNews(readBoolean(cursor, "gallerySectionIsTopNews"));
      _gallery.setSection(_section);
    }
    if (!allNull(cursor, "galleryPublishedAt", DATE_TIME)) {
      final GalleryDBObjectDateTime _publishedAt = new GalleryDBObjectDateTime();
      _publishedAt.setUtc(readString(cursor, "galleryPublishedAtUtc"));
      _publishedAt.setTimeAgo(readString(cursor, "galleryPublishedAtTimeAgo"));
      _gallery.setPublishedAt(_publishedAt);
    }
    if (!allNull(cursor, "gallerySource", SOURCE)) {
      final GalleryDBObjectSource _source = new GalleryDBObjectSource();
      _source.setId(readInt(cursor, "gallerySourceId"));
      _source.setName(readString(cursor, "gallerySourceName"));
      _source.setUrl(readString(cursor, "gallerySourceUrl"));
      _source.setPopular(readBoolean(cursor, "gallerySourcePopular"));
      _source.setSectionId(readInt(cursor, "gallerySourceSectionId"));
      _source.setSelected(readBoolean(cursor, "gallerySourceIsSelected"));
      _source.setFollowersCount(readInt(cursor, "gallerySourceFollowersCount"));
      // Read with the article image type, as bindGallery wrote it.
      _source.setImage(readArticleImage(cursor, "gallerySourceImage"));
      _gallery.setSource(_source);
    }
    return _gallery;
  }

  /**
   * The prefix plus each size gives the column name, for example articleSourceImage plus Small
   * gives articleSourceImageSmall.
   */
  private static ArticleDBObjectImage readArticleImage(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, IMAGE)) {
      return null;
    }
    final ArticleDBObjectImage _image = new ArticleDBObjectImage();
    _image.setSmall(readString(cursor, prefix + "Small"));
    _image.setMedium(readString(cursor, prefix + "Medium"));
    _image.setOriginal(readString(cursor, prefix + "Original"));
    _image.setLarge(readString(cursor, prefix + "Large"));
    _image.setXlarge(readString(cursor, prefix + "Xlarge"));
    return _image;
  }

  /**
   * Same as readArticleImage, building the video image type.
   */
  private static VideoDBObjectImage readVideoImage(Cursor cursor, String prefix) {
    if (allNull(cursor, prefix, IMAGE)) {
      return null;
    }
    final VideoDBObjectImage _image = new VideoDBObjectImage();
    _image.setSmall(readString(cursor, prefix + "Small"));
    _image.setMedium(readString(cursor, prefix + "Medium"));
    _image.setOriginal(readString(cursor, prefix + "Original"));
    _image.setLarge(readString(cursor, prefix + "Large"));
    _image.setXlarge(readString(cursor, prefix + "Xlarge"));
    return _image;
  }

  /** True when every column prefix + name of the current row is NULL. */
  private static boolean allNull(Cursor cursor, String prefix, String[] names) {
    // Returns false at the first non-NULL column; an empty names array gives true.
    for (String _name : names) {
      if (!cursor.isNull(index(cursor, prefix + _name))) {
        return false;
      }
    }
    return true;
  }

  private static String readString(Cursor cursor, String column) {
    // A NULL column yields null.
    return cursor.getString(index(cursor, column));
  }

  private static int readInt(Cursor cursor, String column) {
    // Column looked up by name, then read as an int.
    return cursor.getInt(index(cursor, column));
  }

  private static boolean readBoolean(Cursor cursor, String column) {
    // Any non-zero integer counts as true, so values other than 1 read as true too.
    return cursor.getInt(index(cursor, column)) != 0;
  }

  private static int index(Cursor cursor, String column) {
    // Throws IllegalArgumentException when the result has no such column, so a renamed column
    // fails instead of being read from the wrong place.
    return CursorUtil.getColumnIndexOrThrow(cursor, column);
  }
}
