package net.renvodex.akhbarak.RoomDB.DAOs;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import net.renvodex.akhbarak.RoomDB.Converters.GalleryImagesConverter;
import net.renvodex.akhbarak.RoomDB.StorageBeans.FavoritesDBObject;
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
import net.renvodex.akhbarak.beans.GalleryPhoto;

/**
 * Runs the FavoritesDao calls against the `stories` table that StoriesDB_Impl creates (primary key
 * storyId, the article, video and gallery flattened into prefixed columns). The table and column
 * names in the interface's queries do not exist in that schema, so the statements here name
 * `stories` and `storyId`. An insert replaces the row of a story already stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDao_Impl implements FavoritesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoritesDBObject> __insertionAdapterOfFavoritesDBObject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStories;

  public FavoritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritesDBObject = new EntityInsertionAdapter<FavoritesDBObject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stories` (`storyId`,`storyExpiryTimeStamp`,`storyType`,`isFullStoryDetails`,`articleId`,`articleType`,`articleTitle`,`articleDescription`,`articleIsTrending`,`articleIsFavourite`,`articleLink`,`articleNumOfViews`,`articleNumOfComments`,`articleNumOShares`,`articlePublishedAtUtc`,`articlePublishedAtTimeAgo`,`articleImageSmall`,`articleImageMedium`,`articleImageOriginal`,`articleImageLarge`,`articleImageXlarge`,`articleSourceId`,`articleSourceName`,`articleSourceUrl`,`articleSourcePopular`,`articleSourceSectionId`,`articleSourceIsSelected`,`articleSourceFollowersCount`,`articleSourceImageSmall`,`articleSourceImageMedium`,`articleSourceImageOriginal`,`articleSourceImageLarge`,`articleSourceImageXlarge`,`articleSectionId`,`articleSectionName`,`articleSectionDescription`,`articleSectionOrder`,`articleSectionIsSelected`,`articleSectionIsTopNews`,`videoId`,`videoType`,`videoTitle`,`videoDescription`,`videoIsTrending`,`videoIsFavourite`,`videoUrl`,`videoHost`,`videoUrlEmbded`,`videoNumOfViews`,`videoVideoType`,`videoNumOfComments`,`videoNumOfShares`,`videoImageSmall`,`videoImageMedium`,`videoImageOriginal`,`videoImageLarge`,`videoImageXlarge`,`videoPublishedAtUtc`,`videoPublishedAtTimeAgo`,`videoSectionId`,`videoSectionName`,`videoSectionDescription`,`videoSectionOrder`,`videoSectionIsSelected`,`videoSectionIsTopNews`,`videoSourceId`,`videoSourceName`,`videoSourceUrl`,`videoSourcePopular`,`videoSourceSectionId`,`videoSourceIsSelected`,`videoSourceFollowersCount`,`videoSourceImageSmall`,`videoSourceImageMedium`,`videoSourceImageOriginal`,`videoSourceImageLarge`,`videoSourceImageXlarge`,`galleryId`,`galleryType`,`galleryTitle`,`galleryDescription`,`galleryIsTrending`,`galleryIsFavourite`,`galleryImages`,`galleryUrl`,`gallerySectionId`,`gallerySectionName`,`gallerySectionDescription`,`gallerySectionOrder`,`gallerySectionIsSelected`,`gallerySectionIsTopNews`,`galleryPublishedAtUtc`,`galleryPublishedAtTimeAgo`,`gallerySourceId`,`gallerySourceName`,`gallerySourceUrl`,`gallerySourcePopular`,`gallerySourceSectionId`,`gallerySourceIsSelected`,`gallerySourceFollowersCount`,`gallerySourceImageSmall`,`gallerySourceImageMedium`,`gallerySourceImageOriginal`,`gallerySourceImageLarge`,`gallerySourceImageXlarge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritesDBObject value) {
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getStoryExpiryTimeStamp());
        if (value.getStoryType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoryType());
        }
        final int _tmp;
        _tmp = value.isFullStoryDetails() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final ArticleDBObject _tmpArticle = value.getArticle();
        if(_tmpArticle != null) {
          stmt.bindLong(5, _tmpArticle.getId());
          if (_tmpArticle.getType() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpArticle.getType());
          }
          if (_tmpArticle.getTitle() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpArticle.getTitle());
          }
          if (_tmpArticle.getDescription() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpArticle.getDescription());
          }
          final int _tmp_1;
          _tmp_1 = _tmpArticle.isTrending() ? 1 : 0;
          stmt.bindLong(9, _tmp_1);
          final int _tmp_2;
          _tmp_2 = _tmpArticle.isFavourite() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          if (_tmpArticle.getLink() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpArticle.getLink());
          }
          stmt.bindLong(12, _tmpArticle.getNumOfViews());
          stmt.bindLong(13, _tmpArticle.getNumOfComments());
          stmt.bindLong(14, _tmpArticle.getNumOfShares());
          final ArticleDBObjectDateTime _tmpArticlePublishedAt = _tmpArticle.getPublishedAt();
          if(_tmpArticlePublishedAt != null) {
            if (_tmpArticlePublishedAt.getUtc() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpArticlePublishedAt.getUtc());
            }
            if (_tmpArticlePublishedAt.getTimeAgo() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpArticlePublishedAt.getTimeAgo());
            }
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
          final ArticleDBObjectImage _tmpArticleImage = _tmpArticle.getImage();
          if(_tmpArticleImage != null) {
            if (_tmpArticleImage.getSmall() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpArticleImage.getSmall());
            }
            if (_tmpArticleImage.getMedium() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpArticleImage.getMedium());
            }
            if (_tmpArticleImage.getOriginal() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpArticleImage.getOriginal());
            }
            if (_tmpArticleImage.getLarge() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpArticleImage.getLarge());
            }
            if (_tmpArticleImage.getXlarge() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpArticleImage.getXlarge());
            }
          } else {
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
          final ArticleDBObjectSource _tmpArticleSource = _tmpArticle.getSource();
          if(_tmpArticleSource != null) {
            stmt.bindLong(22, _tmpArticleSource.getId());
            if (_tmpArticleSource.getName() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpArticleSource.getName());
            }
            if (_tmpArticleSource.getUrl() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpArticleSource.getUrl());
            }
            final int _tmp_3;
            _tmp_3 = _tmpArticleSource.isPopular() ? 1 : 0;
            stmt.bindLong(25, _tmp_3);
            stmt.bindLong(26, _tmpArticleSource.getSectionId());
            final int _tmp_4;
            _tmp_4 = _tmpArticleSource.isSelected() ? 1 : 0;
            stmt.bindLong(27, _tmp_4);
            stmt.bindLong(28, _tmpArticleSource.getFollowersCount());
            final ArticleDBObjectImage _tmpArticleSourceImage = _tmpArticleSource.getImage();
            if(_tmpArticleSourceImage != null) {
              if (_tmpArticleSourceImage.getSmall() == null) {
                stmt.bindNull(29);
              } else {
                stmt.bindString(29, _tmpArticleSourceImage.getSmall());
              }
              if (_tmpArticleSourceImage.getMedium() == null) {
                stmt.bindNull(30);
              } else {
                stmt.bindString(30, _tmpArticleSourceImage.getMedium());
              }
              if (_tmpArticleSourceImage.getOriginal() == null) {
                stmt.bindNull(31);
              } else {
                stmt.bindString(31, _tmpArticleSourceImage.getOriginal());
              }
              if (_tmpArticleSourceImage.getLarge() == null) {
                stmt.bindNull(32);
              } else {
                stmt.bindString(32, _tmpArticleSourceImage.getLarge());
              }
              if (_tmpArticleSourceImage.getXlarge() == null) {
                stmt.bindNull(33);
              } else {
                stmt.bindString(33, _tmpArticleSourceImage.getXlarge());
              }
            } else {
              stmt.bindNull(29);
              stmt.bindNull(30);
              stmt.bindNull(31);
              stmt.bindNull(32);
              stmt.bindNull(33);
            }
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
          }
          final ArticleDBObjectSection _tmpArticleSection = _tmpArticle.getSection();
          if(_tmpArticleSection != null) {
            stmt.bindLong(34, _tmpArticleSection.getId());
            if (_tmpArticleSection.getName() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpArticleSection.getName());
            }
            if (_tmpArticleSection.getDescription() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpArticleSection.getDescription());
            }
            stmt.bindLong(37, _tmpArticleSection.getOrder());
            final int _tmp_5;
            _tmp_5 = _tmpArticleSection.isSelected() ? 1 : 0;
            stmt.bindLong(38, _tmp_5);
            final int _tmp_6;
            _tmp_6 = _tmpArticleSection.isTopNews() ? 1 : 0;
            stmt.bindLong(39, _tmp_6);
          } else {
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        final VideoDBObject _tmpVideo = value.getVideo();
        if(_tmpVideo != null) {
          stmt.bindLong(40, _tmpVideo.getId());
          if (_tmpVideo.getType() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpVideo.getType());
          }
          if (_tmpVideo.getTitle() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpVideo.getTitle());
          }
          if (_tmpVideo.getDescription() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpVideo.getDescription());
          }
          final int _tmp_7;
          _tmp_7 = _tmpVideo.isTrending() ? 1 : 0;
          stmt.bindLong(44, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpVideo.isFavourite() ? 1 : 0;
          stmt.bindLong(45, _tmp_8);
          if (_tmpVideo.getUrl() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpVideo.getUrl());
          }
          if (_tmpVideo.getHost() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpVideo.getHost());
          }
          if (_tmpVideo.getUrlEmbded() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpVideo.getUrlEmbded());
          }
          stmt.bindLong(49, _tmpVideo.getNumOfViews());
          if (_tmpVideo.getVideoType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpVideo.getVideoType());
          }
          stmt.bindLong(51, _tmpVideo.getNumOfComments());
          stmt.bindLong(52, _tmpVideo.getNumOfShares());
          final VideoDBObjectImage _tmpVideoImage = _tmpVideo.getImage();
          if(_tmpVideoImage != null) {
            if (_tmpVideoImage.getSmall() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpVideoImage.getSmall());
            }
            if (_tmpVideoImage.getMedium() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpVideoImage.getMedium());
            }
            if (_tmpVideoImage.getOriginal() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmpVideoImage.getOriginal());
            }
            if (_tmpVideoImage.getLarge() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmpVideoImage.getLarge());
            }
            if (_tmpVideoImage.getXlarge() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmpVideoImage.getXlarge());
            }
          } else {
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
          }
          final VideoDBObjectDateTime _tmpVideoPublishedAt = _tmpVideo.getPublishedAt();
          if(_tmpVideoPublishedAt != null) {
            if (_tmpVideoPublishedAt.getUtc() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmpVideoPublishedAt.getUtc());
            }
            if (_tmpVideoPublishedAt.getTimeAgo() == null) {
              stmt.bindNull(59);
            } else {
              stmt.bindString(59, _tmpVideoPublishedAt.getTimeAgo());
            }
          } else {
            stmt.bindNull(58);
            stmt.bindNull(59);
          }
          final VideoDBObjectSection _tmpVideoSection = _tmpVideo.getSection();
          if(_tmpVideoSection != null) {
            stmt.bindLong(60, _tmpVideoSection.getId());
            if (_tmpVideoSection.getName() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpVideoSection.getName());
            }
            if (_tmpVideoSection.getDescription() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpVideoSection.getDescription());
            }
            stmt.bindLong(63, _tmpVideoSection.getOrder());
            final int _tmp_9;
            _tmp_9 = _tmpVideoSection.isSelected() ? 1 : 0;
            stmt.bindLong(64, _tmp_9);
            final int _tmp_10;
            _tmp_10 = _tmpVideoSection.isTopNews() ? 1 : 0;
            stmt.bindLong(65, _tmp_10);
          } else {
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
          }
          final VideoDBObjectSource _tmpVideoSource = _tmpVideo.getSource();
          if(_tmpVideoSource != null) {
            stmt.bindLong(66, _tmpVideoSource.getId());
            if (_tmpVideoSource.getName() == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindString(67, _tmpVideoSource.getName());
            }
            if (_tmpVideoSource.getUrl() == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindString(68, _tmpVideoSource.getUrl());
            }
            final int _tmp_11;
            _tmp_11 = _tmpVideoSource.isPopular() ? 1 : 0;
            stmt.bindLong(69, _tmp_11);
            stmt.bindLong(70, _tmpVideoSource.getSectionId());
            final int _tmp_12;
            _tmp_12 = _tmpVideoSource.isSelected() ? 1 : 0;
            stmt.bindLong(71, _tmp_12);
            stmt.bindLong(72, _tmpVideoSource.getFollowersCount());
            final VideoDBObjectImage _tmpVideoSourceImage = _tmpVideoSource.getImage();
            if(_tmpVideoSourceImage != null) {
              if (_tmpVideoSourceImage.getSmall() == null) {
                stmt.bindNull(73);
              } else {
                stmt.bindString(73, _tmpVideoSourceImage.getSmall());
              }
              if (_tmpVideoSourceImage.getMedium() == null) {
                stmt.bindNull(74);
              } else {
                stmt.bindString(74, _tmpVideoSourceImage.getMedium());
              }
              if (_tmpVideoSourceImage.getOriginal() == null) {
                stmt.bindNull(75);
              } else {
                stmt.bindString(75, _tmpVideoSourceImage.getOriginal());
              }
              if (_tmpVideoSourceImage.getLarge() == null) {
                stmt.bindNull(76);
              } else {
                stmt.bindString(76, _tmpVideoSourceImage.getLarge());
              }
              if (_tmpVideoSourceImage.getXlarge() == null) {
                stmt.bindNull(77);
              } else {
                stmt.bindString(77, _tmpVideoSourceImage.getXlarge());
              }
            } else {
              stmt.bindNull(73);
              stmt.bindNull(74);
              stmt.bindNull(75);
              stmt.bindNull(76);
              stmt.bindNull(77);
            }
          } else {
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
            stmt.bindNull(70);
            stmt.bindNull(71);
            stmt.bindNull(72);
            stmt.bindNull(73);
            stmt.bindNull(74);
            stmt.bindNull(75);
            stmt.bindNull(76);
            stmt.bindNull(77);
          }
        } else {
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
        }
        final GalleryDBObject _tmpGallery = value.getGallery();
        if(_tmpGallery != null) {
          stmt.bindLong(78, _tmpGallery.getId());
          if (_tmpGallery.getType() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindString(79, _tmpGallery.getType());
          }
          if (_tmpGallery.getTitle() == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindString(80, _tmpGallery.getTitle());
          }
          if (_tmpGallery.getDescription() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindString(81, _tmpGallery.getDescription());
          }
          final int _tmp_13;
          _tmp_13 = _tmpGallery.isTrending() ? 1 : 0;
          stmt.bindLong(82, _tmp_13);
          final int _tmp_14;
          _tmp_14 = _tmpGallery.isFavourite() ? 1 : 0;
          stmt.bindLong(83, _tmp_14);
          final String _tmp_15;
          _tmp_15 = GalleryImagesConverter.fromGalleryPhotos(_tmpGallery.getImages());
          if (_tmp_15 == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, _tmp_15);
          }
          if (_tmpGallery.getUrl() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindString(85, _tmpGallery.getUrl());
          }
          final GalleryDBObjectSection _tmpGallerySection = _tmpGallery.getSection();
          if(_tmpGallerySection != null) {
            stmt.bindLong(86, _tmpGallerySection.getId());
            if (_tmpGallerySection.getName() == null) {
              stmt.bindNull(87);
            } else {
              stmt.bindString(87, _tmpGallerySection.getName());
            }
            if (_tmpGallerySection.getDescription() == null) {
              stmt.bindNull(88);
            } else {
              stmt.bindString(88, _tmpGallerySection.getDescription());
            }
            stmt.bindLong(89, _tmpGallerySection.getOrder());
            final int _tmp_16;
            _tmp_16 = _tmpGallerySection.isSelected() ? 1 : 0;
            stmt.bindLong(90, _tmp_16);
            final int _tmp_17;
            _tmp_17 = _tmpGallerySection.isTopNews() ? 1 : 0;
            stmt.bindLong(91, _tmp_17);
          } else {
            stmt.bindNull(86);
            stmt.bindNull(87);
            stmt.bindNull(88);
            stmt.bindNull(89);
            stmt.bindNull(90);
            stmt.bindNull(91);
          }
          final GalleryDBObjectDateTime _tmpGalleryPublishedAt = _tmpGallery.getPublishedAt();
          if(_tmpGalleryPublishedAt != null) {
            if (_tmpGalleryPublishedAt.getUtc() == null) {
              stmt.bindNull(92);
            } else {
              stmt.bindString(92, _tmpGalleryPublishedAt.getUtc());
            }
            if (_tmpGalleryPublishedAt.getTimeAgo() == null) {
              stmt.bindNull(93);
            } else {
              stmt.bindString(93, _tmpGalleryPublishedAt.getTimeAgo());
            }
          } else {
            stmt.bindNull(92);
            stmt.bindNull(93);
          }
          final GalleryDBObjectSource _tmpGallerySource = _tmpGallery.getSource();
          if(_tmpGallerySource != null) {
            stmt.bindLong(94, _tmpGallerySource.getId());
            if (_tmpGallerySource.getName() == null) {
              stmt.bindNull(95);
            } else {
              stmt.bindString(95, _tmpGallerySource.getName());
            }
            if (_tmpGallerySource.getUrl() == null) {
              stmt.bindNull(96);
            } else {
              stmt.bindString(96, _tmpGallerySource.getUrl());
            }
            final int _tmp_18;
            _tmp_18 = _tmpGallerySource.isPopular() ? 1 : 0;
            stmt.bindLong(97, _tmp_18);
            stmt.bindLong(98, _tmpGallerySource.getSectionId());
            final int _tmp_19;
            _tmp_19 = _tmpGallerySource.isSelected() ? 1 : 0;
            stmt.bindLong(99, _tmp_19);
            stmt.bindLong(100, _tmpGallerySource.getFollowersCount());
            final ArticleDBObjectImage _tmpGallerySourceImage = _tmpGallerySource.getImage();
            if(_tmpGallerySourceImage != null) {
              if (_tmpGallerySourceImage.getSmall() == null) {
                stmt.bindNull(101);
              } else {
                stmt.bindString(101, _tmpGallerySourceImage.getSmall());
              }
              if (_tmpGallerySourceImage.getMedium() == null) {
                stmt.bindNull(102);
              } else {
                stmt.bindString(102, _tmpGallerySourceImage.getMedium());
              }
              if (_tmpGallerySourceImage.getOriginal() == null) {
                stmt.bindNull(103);
              } else {
                stmt.bindString(103, _tmpGallerySourceImage.getOriginal());
              }
              if (_tmpGallerySourceImage.getLarge() == null) {
                stmt.bindNull(104);
              } else {
                stmt.bindString(104, _tmpGallerySourceImage.getLarge());
              }
              if (_tmpGallerySourceImage.getXlarge() == null) {
                stmt.bindNull(105);
              } else {
                stmt.bindString(105, _tmpGallerySourceImage.getXlarge());
              }
            } else {
              stmt.bindNull(101);
              stmt.bindNull(102);
              stmt.bindNull(103);
              stmt.bindNull(104);
              stmt.bindNull(105);
            }
          } else {
            stmt.bindNull(94);
            stmt.bindNull(95);
            stmt.bindNull(96);
            stmt.bindNull(97);
            stmt.bindNull(98);
            stmt.bindNull(99);
            stmt.bindNull(100);
            stmt.bindNull(101);
            stmt.bindNull(102);
            stmt.bindNull(103);
            stmt.bindNull(104);
            stmt.bindNull(105);
          }
        } else {
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
          stmt.bindNull(89);
          stmt.bindNull(90);
          stmt.bindNull(91);
          stmt.bindNull(92);
          stmt.bindNull(93);
          stmt.bindNull(94);
          stmt.bindNull(95);
          stmt.bindNull(96);
          stmt.bindNull(97);
          stmt.bindNull(98);
          stmt.bindNull(99);
          stmt.bindNull(100);
          stmt.bindNull(101);
          stmt.bindNull(102);
          stmt.bindNull(103);
          stmt.bindNull(104);
          stmt.bindNull(105);
        }
      }
    };
    this.__preparedStmtOfDeleteStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stories WHERE storyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stories";
        return _query;
      }
    };
  }

  @Override
  public Completable insertStory(final FavoritesDBObject story) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoritesDBObject.insert(story);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteStory(final int storyID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, storyID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStory.release(_stmt);
    }
  }

  @Override
  public List<FavoritesDBObject> getStory(final int storyID) {
    final String _sql = "SELECT * FROM stories WHERE storyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storyID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfStoryExpiryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "storyExpiryTimeStamp");
      final int _cursorIndexOfStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "storyType");
      final int _cursorIndexOfIsFullStoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullStoryDetails");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfArticleType = CursorUtil.getColumnIndexOrThrow(_cursor, "articleType");
      final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
      final int _cursorIndexOfArticleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "articleDescription");
      final int _cursorIndexOfArticleIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "articleIsTrending");
      final int _cursorIndexOfArticleIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "articleIsFavourite");
      final int _cursorIndexOfArticleLink = CursorUtil.getColumnIndexOrThrow(_cursor, "articleLink");
      final int _cursorIndexOfArticleNumOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNumOfViews");
      final int _cursorIndexOfArticleNumOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNumOfComments");
      final int _cursorIndexOfArticleNumOShares = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNumOShares");
      final int _cursorIndexOfArticlePublishedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "articlePublishedAtUtc");
      final int _cursorIndexOfArticlePublishedAtTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "articlePublishedAtTimeAgo");
      final int _cursorIndexOfArticleImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageSmall");
      final int _cursorIndexOfArticleImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageMedium");
      final int _cursorIndexOfArticleImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageOriginal");
      final int _cursorIndexOfArticleImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageLarge");
      final int _cursorIndexOfArticleImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageXlarge");
      final int _cursorIndexOfArticleSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceId");
      final int _cursorIndexOfArticleSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceName");
      final int _cursorIndexOfArticleSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceUrl");
      final int _cursorIndexOfArticleSourcePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourcePopular");
      final int _cursorIndexOfArticleSourceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceSectionId");
      final int _cursorIndexOfArticleSourceIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceIsSelected");
      final int _cursorIndexOfArticleSourceFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceFollowersCount");
      final int _cursorIndexOfArticleSourceImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageSmall");
      final int _cursorIndexOfArticleSourceImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageMedium");
      final int _cursorIndexOfArticleSourceImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageOriginal");
      final int _cursorIndexOfArticleSourceImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageLarge");
      final int _cursorIndexOfArticleSourceImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageXlarge");
      final int _cursorIndexOfArticleSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionId");
      final int _cursorIndexOfArticleSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionName");
      final int _cursorIndexOfArticleSectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionDescription");
      final int _cursorIndexOfArticleSectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionOrder");
      final int _cursorIndexOfArticleSectionIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionIsSelected");
      final int _cursorIndexOfArticleSectionIsTopNews = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionIsTopNews");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDescription");
      final int _cursorIndexOfVideoIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIsTrending");
      final int _cursorIndexOfVideoIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIsFavourite");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoHost = CursorUtil.getColumnIndexOrThrow(_cursor, "videoHost");
      final int _cursorIndexOfVideoUrlEmbded = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrlEmbded");
      final int _cursorIndexOfVideoNumOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNumOfViews");
      final int _cursorIndexOfVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVideoType");
      final int _cursorIndexOfVideoNumOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNumOfComments");
      final int _cursorIndexOfVideoNumOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNumOfShares");
      final int _cursorIndexOfVideoImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageSmall");
      final int _cursorIndexOfVideoImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageMedium");
      final int _cursorIndexOfVideoImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageOriginal");
      final int _cursorIndexOfVideoImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageLarge");
      final int _cursorIndexOfVideoImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageXlarge");
      final int _cursorIndexOfVideoPublishedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPublishedAtUtc");
      final int _cursorIndexOfVideoPublishedAtTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPublishedAtTimeAgo");
      final int _cursorIndexOfVideoSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionId");
      final int _cursorIndexOfVideoSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionName");
      final int _cursorIndexOfVideoSectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionDescription");
      final int _cursorIndexOfVideoSectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionOrder");
      final int _cursorIndexOfVideoSectionIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionIsSelected");
      final int _cursorIndexOfVideoSectionIsTopNews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionIsTopNews");
      final int _cursorIndexOfVideoSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceId");
      final int _cursorIndexOfVideoSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceName");
      final int _cursorIndexOfVideoSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceUrl");
      final int _cursorIndexOfVideoSourcePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourcePopular");
      final int _cursorIndexOfVideoSourceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceSectionId");
      final int _cursorIndexOfVideoSourceIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceIsSelected");
      final int _cursorIndexOfVideoSourceFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceFollowersCount");
      final int _cursorIndexOfVideoSourceImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageSmall");
      final int _cursorIndexOfVideoSourceImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageMedium");
      final int _cursorIndexOfVideoSourceImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageOriginal");
      final int _cursorIndexOfVideoSourceImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageLarge");
      final int _cursorIndexOfVideoSourceImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageXlarge");
      final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryId");
      final int _cursorIndexOfGalleryType = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryType");
      final int _cursorIndexOfGalleryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryTitle");
      final int _cursorIndexOfGalleryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryDescription");
      final int _cursorIndexOfGalleryIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryIsTrending");
      final int _cursorIndexOfGalleryIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryIsFavourite");
      final int _cursorIndexOfGalleryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryImages");
      final int _cursorIndexOfGalleryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryUrl");
      final int _cursorIndexOfGallerySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionId");
      final int _cursorIndexOfGallerySectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionName");
      final int _cursorIndexOfGallerySectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionDescription");
      final int _cursorIndexOfGallerySectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionOrder");
      final int _cursorIndexOfGallerySectionIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionIsSelected");
      final int _cursorIndexOfGallerySectionIsTopNews = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionIsTopNews");
      final int _cursorIndexOfGalleryPublishedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryPublishedAtUtc");
      final int _cursorIndexOfGalleryPublishedAtTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryPublishedAtTimeAgo");
      final int _cursorIndexOfGallerySourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceId");
      final int _cursorIndexOfGallerySourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceName");
      final int _cursorIndexOfGallerySourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceUrl");
      final int _cursorIndexOfGallerySourcePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourcePopular");
      final int _cursorIndexOfGallerySourceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceSectionId");
      final int _cursorIndexOfGallerySourceIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceIsSelected");
      final int _cursorIndexOfGallerySourceFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceFollowersCount");
      final int _cursorIndexOfGallerySourceImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageSmall");
      final int _cursorIndexOfGallerySourceImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageMedium");
      final int _cursorIndexOfGallerySourceImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageOriginal");
      final int _cursorIndexOfGallerySourceImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageLarge");
      final int _cursorIndexOfGallerySourceImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageXlarge");
      final List<FavoritesDBObject> _result = new ArrayList<FavoritesDBObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoritesDBObject _item;
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final String _tmpStoryType;
        _tmpStoryType = _cursor.getString(_cursorIndexOfStoryType);
        final boolean _tmpIsFullStoryDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullStoryDetails);
        _tmpIsFullStoryDetails = _tmp != 0;
        final ArticleDBObject _tmpArticle;
        if (! (_cursor.isNull(_cursorIndexOfArticleId) && _cursor.isNull(_cursorIndexOfArticleType) && _cursor.isNull(_cursorIndexOfArticleTitle) && _cursor.isNull(_cursorIndexOfArticleDescription) && _cursor.isNull(_cursorIndexOfArticleIsTrending) && _cursor.isNull(_cursorIndexOfArticleIsFavourite) && _cursor.isNull(_cursorIndexOfArticleLink) && _cursor.isNull(_cursorIndexOfArticleNumOfViews) && _cursor.isNull(_cursorIndexOfArticleNumOfComments) && _cursor.isNull(_cursorIndexOfArticleNumOShares) && _cursor.isNull(_cursorIndexOfArticlePublishedAtUtc) && _cursor.isNull(_cursorIndexOfArticlePublishedAtTimeAgo) && _cursor.isNull(_cursorIndexOfArticleImageSmall) && _cursor.isNull(_cursorIndexOfArticleImageMedium) && _cursor.isNull(_cursorIndexOfArticleImageOriginal) && _cursor.isNull(_cursorIndexOfArticleImageLarge) && _cursor.isNull(_cursorIndexOfArticleImageXlarge) && _cursor.isNull(_cursorIndexOfArticleSourceId) && _cursor.isNull(_cursorIndexOfArticleSourceName) && _cursor.isNull(_cursorIndexOfArticleSourceUrl) && _cursor.isNull(_cursorIndexOfArticleSourcePopular) && _cursor.isNull(_cursorIndexOfArticleSourceSectionId) && _cursor.isNull(_cursorIndexOfArticleSourceIsSelected) && _cursor.isNull(_cursorIndexOfArticleSourceFollowersCount) && _cursor.isNull(_cursorIndexOfArticleSourceImageSmall) && _cursor.isNull(_cursorIndexOfArticleSourceImageMedium) && _cursor.isNull(_cursorIndexOfArticleSourceImageOriginal) && _cursor.isNull(_cursorIndexOfArticleSourceImageLarge) && _cursor.isNull(_cursorIndexOfArticleSourceImageXlarge) && _cursor.isNull(_cursorIndexOfArticleSectionId) && _cursor.isNull(_cursorIndexOfArticleSectionName) && _cursor.isNull(_cursorIndexOfArticleSectionDescription) && _cursor.isNull(_cursorIndexOfArticleSectionOrder) && _cursor.isNull(_cursorIndexOfArticleSectionIsSelected) && _cursor.isNull(_cursorIndexOfArticleSectionIsTopNews))) {
          _tmpArticle = new ArticleDBObject();
          final int _tmpArticleId;
          _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
          _tmpArticle.setId(_tmpArticleId);
          final String _tmpArticleType;
          _tmpArticleType = _cursor.getString(_cursorIndexOfArticleType);
          _tmpArticle.setType(_tmpArticleType);
          final String _tmpArticleTitle;
          _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
          _tmpArticle.setTitle(_tmpArticleTitle);
          final String _tmpArticleDescription;
          _tmpArticleDescription = _cursor.getString(_cursorIndexOfArticleDescription);
          _tmpArticle.setDescription(_tmpArticleDescription);
          final boolean _tmpArticleIsTrending;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfArticleIsTrending);
          _tmpArticleIsTrending = _tmp_1 != 0;
          _tmpArticle.setTrending(_tmpArticleIsTrending);
          final boolean _tmpArticleIsFavourite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfArticleIsFavourite);
          _tmpArticleIsFavourite = _tmp_2 != 0;
          _tmpArticle.setFavourite(_tmpArticleIsFavourite);
          final String _tmpArticleLink;
          _tmpArticleLink = _cursor.getString(_cursorIndexOfArticleLink);
          _tmpArticle.setLink(_tmpArticleLink);
          final int _tmpArticleNumOfViews;
          _tmpArticleNumOfViews = _cursor.getInt(_cursorIndexOfArticleNumOfViews);
          _tmpArticle.setNumOfViews(_tmpArticleNumOfViews);
          final int _tmpArticleNumOfComments;
          _tmpArticleNumOfComments = _cursor.getInt(_cursorIndexOfArticleNumOfComments);
          _tmpArticle.setNumOfComments(_tmpArticleNumOfComments);
          final int _tmpArticleNumOShares;
          _tmpArticleNumOShares = _cursor.getInt(_cursorIndexOfArticleNumOShares);
          _tmpArticle.setNumOfShares(_tmpArticleNumOShares);
          final ArticleDBObjectDateTime _tmpArticlePublishedAt;
          if (! (_cursor.isNull(_cursorIndexOfArticlePublishedAtUtc) && _cursor.isNull(_cursorIndexOfArticlePublishedAtTimeAgo))) {
            _tmpArticlePublishedAt = new ArticleDBObjectDateTime();
            final String _tmpArticlePublishedAtUtc;
            _tmpArticlePublishedAtUtc = _cursor.getString(_cursorIndexOfArticlePublishedAtUtc);
            _tmpArticlePublishedAt.setUtc(_tmpArticlePublishedAtUtc);
            final String _tmpArticlePublishedAtTimeAgo;
            _tmpArticlePublishedAtTimeAgo = _cursor.getString(_cursorIndexOfArticlePublishedAtTimeAgo);
            _tmpArticlePublishedAt.setTimeAgo(_tmpArticlePublishedAtTimeAgo);
          }  else  {
            _tmpArticlePublishedAt = null;
          }
          _tmpArticle.setPublishedAt(_tmpArticlePublishedAt);
          final ArticleDBObjectImage _tmpArticleImage;
          if (! (_cursor.isNull(_cursorIndexOfArticleImageSmall) && _cursor.isNull(_cursorIndexOfArticleImageMedium) && _cursor.isNull(_cursorIndexOfArticleImageOriginal) && _cursor.isNull(_cursorIndexOfArticleImageLarge) && _cursor.isNull(_cursorIndexOfArticleImageXlarge))) {
            _tmpArticleImage = new ArticleDBObjectImage();
            final String _tmpArticleImageSmall;
            _tmpArticleImageSmall = _cursor.getString(_cursorIndexOfArticleImageSmall);
            _tmpArticleImage.setSmall(_tmpArticleImageSmall);
            final String _tmpArticleImageMedium;
            _tmpArticleImageMedium = _cursor.getString(_cursorIndexOfArticleImageMedium);
            _tmpArticleImage.setMedium(_tmpArticleImageMedium);
            final String _tmpArticleImageOriginal;
            _tmpArticleImageOriginal = _cursor.getString(_cursorIndexOfArticleImageOriginal);
            _tmpArticleImage.setOriginal(_tmpArticleImageOriginal);
            final String _tmpArticleImageLarge;
            _tmpArticleImageLarge = _cursor.getString(_cursorIndexOfArticleImageLarge);
            _tmpArticleImage.setLarge(_tmpArticleImageLarge);
            final String _tmpArticleImageXlarge;
            _tmpArticleImageXlarge = _cursor.getString(_cursorIndexOfArticleImageXlarge);
            _tmpArticleImage.setXlarge(_tmpArticleImageXlarge);
          }  else  {
            _tmpArticleImage = null;
          }
          _tmpArticle.setImage(_tmpArticleImage);
          final ArticleDBObjectSource _tmpArticleSource;
          if (! (_cursor.isNull(_cursorIndexOfArticleSourceId) && _cursor.isNull(_cursorIndexOfArticleSourceName) && _cursor.isNull(_cursorIndexOfArticleSourceUrl) && _cursor.isNull(_cursorIndexOfArticleSourcePopular) && _cursor.isNull(_cursorIndexOfArticleSourceSectionId) && _cursor.isNull(_cursorIndexOfArticleSourceIsSelected) && _cursor.isNull(_cursorIndexOfArticleSourceFollowersCount) && _cursor.isNull(_cursorIndexOfArticleSourceImageSmall) && _cursor.isNull(_cursorIndexOfArticleSourceImageMedium) && _cursor.isNull(_cursorIndexOfArticleSourceImageOriginal) && _cursor.isNull(_cursorIndexOfArticleSourceImageLarge) && _cursor.isNull(_cursorIndexOfArticleSourceImageXlarge))) {
            _tmpArticleSource = new ArticleDBObjectSource();
            final int _tmpArticleSourceId;
            _tmpArticleSourceId = _cursor.getInt(_cursorIndexOfArticleSourceId);
            _tmpArticleSource.setId(_tmpArticleSourceId);
            final String _tmpArticleSourceName;
            _tmpArticleSourceName = _cursor.getString(_cursorIndexOfArticleSourceName);
            _tmpArticleSource.setName(_tmpArticleSourceName);
            final String _tmpArticleSourceUrl;
            _tmpArticleSourceUrl = _cursor.getString(_cursorIndexOfArticleSourceUrl);
            _tmpArticleSource.setUrl(_tmpArticleSourceUrl);
            final boolean _tmpArticleSourcePopular;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArticleSourcePopular);
            _tmpArticleSourcePopular = _tmp_3 != 0;
            _tmpArticleSource.setPopular(_tmpArticleSourcePopular);
            final int _tmpArticleSourceSectionId;
            _tmpArticleSourceSectionId = _cursor.getInt(_cursorIndexOfArticleSourceSectionId);
            _tmpArticleSource.setSectionId(_tmpArticleSourceSectionId);
            final boolean _tmpArticleSourceIsSelected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfArticleSourceIsSelected);
            _tmpArticleSourceIsSelected = _tmp_4 != 0;
            _tmpArticleSource.setSelected(_tmpArticleSourceIsSelected);
            final int _tmpArticleSourceFollowersCount;
            _tmpArticleSourceFollowersCount = _cursor.getInt(_cursorIndexOfArticleSourceFollowersCount);
            _tmpArticleSource.setFollowersCount(_tmpArticleSourceFollowersCount);
            final ArticleDBObjectImage _tmpArticleSourceImage;
            if (! (_cursor.isNull(_cursorIndexOfArticleSourceImageSmall) && _cursor.isNull(_cursorIndexOfArticleSourceImageMedium) && _cursor.isNull(_cursorIndexOfArticleSourceImageOriginal) && _cursor.isNull(_cursorIndexOfArticleSourceImageLarge) && _cursor.isNull(_cursorIndexOfArticleSourceImageXlarge))) {
              _tmpArticleSourceImage = new ArticleDBObjectImage();
              final String _tmpArticleSourceImageSmall;
              _tmpArticleSourceImageSmall = _cursor.getString(_cursorIndexOfArticleSourceImageSmall);
              _tmpArticleSourceImage.setSmall(_tmpArticleSourceImageSmall);
              final String _tmpArticleSourceImageMedium;
              _tmpArticleSourceImageMedium = _cursor.getString(_cursorIndexOfArticleSourceImageMedium);
              _tmpArticleSourceImage.setMedium(_tmpArticleSourceImageMedium);
              final String _tmpArticleSourceImageOriginal;
              _tmpArticleSourceImageOriginal = _cursor.getString(_cursorIndexOfArticleSourceImageOriginal);
              _tmpArticleSourceImage.setOriginal(_tmpArticleSourceImageOriginal);
              final String _tmpArticleSourceImageLarge;
              _tmpArticleSourceImageLarge = _cursor.getString(_cursorIndexOfArticleSourceImageLarge);
              _tmpArticleSourceImage.setLarge(_tmpArticleSourceImageLarge);
              final String _tmpArticleSourceImageXlarge;
              _tmpArticleSourceImageXlarge = _cursor.getString(_cursorIndexOfArticleSourceImageXlarge);
              _tmpArticleSourceImage.setXlarge(_tmpArticleSourceImageXlarge);
            }  else  {
              _tmpArticleSourceImage = null;
            }
            _tmpArticleSource.setImage(_tmpArticleSourceImage);
          }  else  {
            _tmpArticleSource = null;
          }
          _tmpArticle.setSource(_tmpArticleSource);
          final ArticleDBObjectSection _tmpArticleSection;
          if (! (_cursor.isNull(_cursorIndexOfArticleSectionId) && _cursor.isNull(_cursorIndexOfArticleSectionName) && _cursor.isNull(_cursorIndexOfArticleSectionDescription) && _cursor.isNull(_cursorIndexOfArticleSectionOrder) && _cursor.isNull(_cursorIndexOfArticleSectionIsSelected) && _cursor.isNull(_cursorIndexOfArticleSectionIsTopNews))) {
            _tmpArticleSection = new ArticleDBObjectSection();
            final int _tmpArticleSectionId;
            _tmpArticleSectionId = _cursor.getInt(_cursorIndexOfArticleSectionId);
            _tmpArticleSection.setId(_tmpArticleSectionId);
            final String _tmpArticleSectionName;
            _tmpArticleSectionName = _cursor.getString(_cursorIndexOfArticleSectionName);
            _tmpArticleSection.setName(_tmpArticleSectionName);
            final String _tmpArticleSectionDescription;
            _tmpArticleSectionDescription = _cursor.getString(_cursorIndexOfArticleSectionDescription);
            _tmpArticleSection.setDescription(_tmpArticleSectionDescription);
            final int _tmpArticleSectionOrder;
            _tmpArticleSectionOrder = _cursor.getInt(_cursorIndexOfArticleSectionOrder);
            _tmpArticleSection.setOrder(_tmpArticleSectionOrder);
            final boolean _tmpArticleSectionIsSelected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfArticleSectionIsSelected);
            _tmpArticleSectionIsSelected = _tmp_5 != 0;
            _tmpArticleSection.setSelected(_tmpArticleSectionIsSelected);
            final boolean _tmpArticleSectionIsTopNews;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfArticleSectionIsTopNews);
            _tmpArticleSectionIsTopNews = _tmp_6 != 0;
            _tmpArticleSection.setTopNews(_tmpArticleSectionIsTopNews);
          }  else  {
            _tmpArticleSection = null;
          }
          _tmpArticle.setSection(_tmpArticleSection);
        }  else  {
          _tmpArticle = null;
        }
        final VideoDBObject _tmpVideo;
        if (! (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoTitle) && _cursor.isNull(_cursorIndexOfVideoDescription) && _cursor.isNull(_cursorIndexOfVideoIsTrending) && _cursor.isNull(_cursorIndexOfVideoIsFavourite) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoHost) && _cursor.isNull(_cursorIndexOfVideoUrlEmbded) && _cursor.isNull(_cursorIndexOfVideoNumOfViews) && _cursor.isNull(_cursorIndexOfVideoVideoType) && _cursor.isNull(_cursorIndexOfVideoNumOfComments) && _cursor.isNull(_cursorIndexOfVideoNumOfShares) && _cursor.isNull(_cursorIndexOfVideoImageSmall) && _cursor.isNull(_cursorIndexOfVideoImageMedium) && _cursor.isNull(_cursorIndexOfVideoImageOriginal) && _cursor.isNull(_cursorIndexOfVideoImageLarge) && _cursor.isNull(_cursorIndexOfVideoImageXlarge) && _cursor.isNull(_cursorIndexOfVideoPublishedAtUtc) && _cursor.isNull(_cursorIndexOfVideoPublishedAtTimeAgo) && _cursor.isNull(_cursorIndexOfVideoSectionId) && _cursor.isNull(_cursorIndexOfVideoSectionName) && _cursor.isNull(_cursorIndexOfVideoSectionDescription) && _cursor.isNull(_cursorIndexOfVideoSectionOrder) && _cursor.isNull(_cursorIndexOfVideoSectionIsSelected) && _cursor.isNull(_cursorIndexOfVideoSectionIsTopNews) && _cursor.isNull(_cursorIndexOfVideoSourceId) && _cursor.isNull(_cursorIndexOfVideoSourceName) && _cursor.isNull(_cursorIndexOfVideoSourceUrl) && _cursor.isNull(_cursorIndexOfVideoSourcePopular) && _cursor.isNull(_cursorIndexOfVideoSourceSectionId) && _cursor.isNull(_cursorIndexOfVideoSourceIsSelected) && _cursor.isNull(_cursorIndexOfVideoSourceFollowersCount) && _cursor.isNull(_cursorIndexOfVideoSourceImageSmall) && _cursor.isNull(_cursorIndexOfVideoSourceImageMedium) && _cursor.isNull(_cursorIndexOfVideoSourceImageOriginal) && _cursor.isNull(_cursorIndexOfVideoSourceImageLarge) && _cursor.isNull(_cursorIndexOfVideoSourceImageXlarge))) {
          _tmpVideo = new VideoDBObject();
          final int _tmpVideoId;
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
          _tmpVideo.setId(_tmpVideoId);
          final String _tmpVideoType;
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
          _tmpVideo.setType(_tmpVideoType);
          final String _tmpVideoTitle;
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
          _tmpVideo.setTitle(_tmpVideoTitle);
          final String _tmpVideoDescription;
          _tmpVideoDescription = _cursor.getString(_cursorIndexOfVideoDescription);
          _tmpVideo.setDescription(_tmpVideoDescription);
          final boolean _tmpVideoIsTrending;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfVideoIsTrending);
          _tmpVideoIsTrending = _tmp_7 != 0;
          _tmpVideo.setTrending(_tmpVideoIsTrending);
          final boolean _tmpVideoIsFavourite;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfVideoIsFavourite);
          _tmpVideoIsFavourite = _tmp_8 != 0;
          _tmpVideo.setFavourite(_tmpVideoIsFavourite);
          final String _tmpVideoUrl;
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          _tmpVideo.setUrl(_tmpVideoUrl);
          final String _tmpVideoHost;
          _tmpVideoHost = _cursor.getString(_cursorIndexOfVideoHost);
          _tmpVideo.setHost(_tmpVideoHost);
          final String _tmpVideoUrlEmbded;
          _tmpVideoUrlEmbded = _cursor.getString(_cursorIndexOfVideoUrlEmbded);
          _tmpVideo.setUrlEmbded(_tmpVideoUrlEmbded);
          final int _tmpVideoNumOfViews;
          _tmpVideoNumOfViews = _cursor.getInt(_cursorIndexOfVideoNumOfViews);
          _tmpVideo.setNumOfViews(_tmpVideoNumOfViews);
          final String _tmpVideoVideoType;
          _tmpVideoVideoType = _cursor.getString(_cursorIndexOfVideoVideoType);
          _tmpVideo.setVideoType(_tmpVideoVideoType);
          final int _tmpVideoNumOfComments;
          _tmpVideoNumOfComments = _cursor.getInt(_cursorIndexOfVideoNumOfComments);
          _tmpVideo.setNumOfComments(_tmpVideoNumOfComments);
          final int _tmpVideoNumOfShares;
          _tmpVideoNumOfShares = _cursor.getInt(_cursorIndexOfVideoNumOfShares);
          _tmpVideo.setNumOfShares(_tmpVideoNumOfShares);
          final VideoDBObjectImage _tmpVideoImage;
          if (! (_cursor.isNull(_cursorIndexOfVideoImageSmall) && _cursor.isNull(_cursorIndexOfVideoImageMedium) && _cursor.isNull(_cursorIndexOfVideoImageOriginal) && _cursor.isNull(_cursorIndexOfVideoImageLarge) && _cursor.isNull(_cursorIndexOfVideoImageXlarge))) {
            _tmpVideoImage = new VideoDBObjectImage();
            final String _tmpVideoImageSmall;
            _tmpVideoImageSmall = _cursor.getString(_cursorIndexOfVideoImageSmall);
            _tmpVideoImage.setSmall(_tmpVideoImageSmall);
            final String _tmpVideoImageMedium;
            _tmpVideoImageMedium = _cursor.getString(_cursorIndexOfVideoImageMedium);
            _tmpVideoImage.setMedium(_tmpVideoImageMedium);
            final String _tmpVideoImageOriginal;
            _tmpVideoImageOriginal = _cursor.getString(_cursorIndexOfVideoImageOriginal);
            _tmpVideoImage.setOriginal(_tmpVideoImageOriginal);
            final String _tmpVideoImageLarge;
            _tmpVideoImageLarge = _cursor.getString(_cursorIndexOfVideoImageLarge);
            _tmpVideoImage.setLarge(_tmpVideoImageLarge);
            final String _tmpVideoImageXlarge;
            _tmpVideoImageXlarge = _cursor.getString(_cursorIndexOfVideoImageXlarge);
            _tmpVideoImage.setXlarge(_tmpVideoImageXlarge);
          }  else  {
            _tmpVideoImage = null;
          }
          _tmpVideo.setImage(_tmpVideoImage);
          final VideoDBObjectDateTime _tmpVideoPublishedAt;
          if (! (_cursor.isNull(_cursorIndexOfVideoPublishedAtUtc) && _cursor.isNull(_cursorIndexOfVideoPublishedAtTimeAgo))) {
            _tmpVideoPublishedAt = new VideoDBObjectDateTime();
            final String _tmpVideoPublishedAtUtc;
            _tmpVideoPublishedAtUtc = _cursor.getString(_cursorIndexOfVideoPublishedAtUtc);
            _tmpVideoPublishedAt.setUtc(_tmpVideoPublishedAtUtc);
            final String _tmpVideoPublishedAtTimeAgo;
            _tmpVideoPublishedAtTimeAgo = _cursor.getString(_cursorIndexOfVideoPublishedAtTimeAgo);
            _tmpVideoPublishedAt.setTimeAgo(_tmpVideoPublishedAtTimeAgo);
          }  else  {
            _tmpVideoPublishedAt = null;
          }
          _tmpVideo.setPublishedAt(_tmpVideoPublishedAt);
          final VideoDBObjectSection _tmpVideoSection;
          if (! (_cursor.isNull(_cursorIndexOfVideoSectionId) && _cursor.isNull(_cursorIndexOfVideoSectionName) && _cursor.isNull(_cursorIndexOfVideoSectionDescription) && _cursor.isNull(_cursorIndexOfVideoSectionOrder) && _cursor.isNull(_cursorIndexOfVideoSectionIsSelected) && _cursor.isNull(_cursorIndexOfVideoSectionIsTopNews))) {
            _tmpVideoSection = new VideoDBObjectSection();
            final int _tmpVideoSectionId;
            _tmpVideoSectionId = _cursor.getInt(_cursorIndexOfVideoSectionId);
            _tmpVideoSection.setId(_tmpVideoSectionId);
            final String _tmpVideoSectionName;
            _tmpVideoSectionName = _cursor.getString(_cursorIndexOfVideoSectionName);
            _tmpVideoSection.setName(_tmpVideoSectionName);
            final String _tmpVideoSectionDescription;
            _tmpVideoSectionDescription = _cursor.getString(_cursorIndexOfVideoSectionDescription);
            _tmpVideoSection.setDescription(_tmpVideoSectionDescription);
            final int _tmpVideoSectionOrder;
            _tmpVideoSectionOrder = _cursor.getInt(_cursorIndexOfVideoSectionOrder);
            _tmpVideoSection.setOrder(_tmpVideoSectionOrder);
            final boolean _tmpVideoSectionIsSelected;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVideoSectionIsSelected);
            _tmpVideoSectionIsSelected = _tmp_9 != 0;
            _tmpVideoSection.setSelected(_tmpVideoSectionIsSelected);
            final boolean _tmpVideoSectionIsTopNews;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfVideoSectionIsTopNews);
            _tmpVideoSectionIsTopNews = _tmp_10 != 0;
            _tmpVideoSection.setTopNews(_tmpVideoSectionIsTopNews);
          }  else  {
            _tmpVideoSection = null;
          }
          _tmpVideo.setSection(_tmpVideoSection);
          final VideoDBObjectSource _tmpVideoSource;
          if (! (_cursor.isNull(_cursorIndexOfVideoSourceId) && _cursor.isNull(_cursorIndexOfVideoSourceName) && _cursor.isNull(_cursorIndexOfVideoSourceUrl) && _cursor.isNull(_cursorIndexOfVideoSourcePopular) && _cursor.isNull(_cursorIndexOfVideoSourceSectionId) && _cursor.isNull(_cursorIndexOfVideoSourceIsSelected) && _cursor.isNull(_cursorIndexOfVideoSourceFollowersCount) && _cursor.isNull(_cursorIndexOfVideoSourceImageSmall) && _cursor.isNull(_cursorIndexOfVideoSourceImageMedium) && _cursor.isNull(_cursorIndexOfVideoSourceImageOriginal) && _cursor.isNull(_cursorIndexOfVideoSourceImageLarge) && _cursor.isNull(_cursorIndexOfVideoSourceImageXlarge))) {
            _tmpVideoSource = new VideoDBObjectSource();
            final int _tmpVideoSourceId;
            _tmpVideoSourceId = _cursor.getInt(_cursorIndexOfVideoSourceId);
            _tmpVideoSource.setId(_tmpVideoSourceId);
            final String _tmpVideoSourceName;
            _tmpVideoSourceName = _cursor.getString(_cursorIndexOfVideoSourceName);
            _tmpVideoSource.setName(_tmpVideoSourceName);
            final String _tmpVideoSourceUrl;
            _tmpVideoSourceUrl = _cursor.getString(_cursorIndexOfVideoSourceUrl);
            _tmpVideoSource.setUrl(_tmpVideoSourceUrl);
            final boolean _tmpVideoSourcePopular;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfVideoSourcePopular);
            _tmpVideoSourcePopular = _tmp_11 != 0;
            _tmpVideoSource.setPopular(_tmpVideoSourcePopular);
            final int _tmpVideoSourceSectionId;
            _tmpVideoSourceSectionId = _cursor.getInt(_cursorIndexOfVideoSourceSectionId);
            _tmpVideoSource.setSectionId(_tmpVideoSourceSectionId);
            final boolean _tmpVideoSourceIsSelected;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVideoSourceIsSelected);
            _tmpVideoSourceIsSelected = _tmp_12 != 0;
            _tmpVideoSource.setSelected(_tmpVideoSourceIsSelected);
            final int _tmpVideoSourceFollowersCount;
            _tmpVideoSourceFollowersCount = _cursor.getInt(_cursorIndexOfVideoSourceFollowersCount);
            _tmpVideoSource.setFollowersCount(_tmpVideoSourceFollowersCount);
            final VideoDBObjectImage _tmpVideoSourceImage;
            if (! (_cursor.isNull(_cursorIndexOfVideoSourceImageSmall) && _cursor.isNull(_cursorIndexOfVideoSourceImageMedium) && _cursor.isNull(_cursorIndexOfVideoSourceImageOriginal) && _cursor.isNull(_cursorIndexOfVideoSourceImageLarge) && _cursor.isNull(_cursorIndexOfVideoSourceImageXlarge))) {
              _tmpVideoSourceImage = new VideoDBObjectImage();
              final String _tmpVideoSourceImageSmall;
              _tmpVideoSourceImageSmall = _cursor.getString(_cursorIndexOfVideoSourceImageSmall);
              _tmpVideoSourceImage.setSmall(_tmpVideoSourceImageSmall);
              final String _tmpVideoSourceImageMedium;
              _tmpVideoSourceImageMedium = _cursor.getString(_cursorIndexOfVideoSourceImageMedium);
              _tmpVideoSourceImage.setMedium(_tmpVideoSourceImageMedium);
              final String _tmpVideoSourceImageOriginal;
              _tmpVideoSourceImageOriginal = _cursor.getString(_cursorIndexOfVideoSourceImageOriginal);
              _tmpVideoSourceImage.setOriginal(_tmpVideoSourceImageOriginal);
              final String _tmpVideoSourceImageLarge;
              _tmpVideoSourceImageLarge = _cursor.getString(_cursorIndexOfVideoSourceImageLarge);
              _tmpVideoSourceImage.setLarge(_tmpVideoSourceImageLarge);
              final String _tmpVideoSourceImageXlarge;
              _tmpVideoSourceImageXlarge = _cursor.getString(_cursorIndexOfVideoSourceImageXlarge);
              _tmpVideoSourceImage.setXlarge(_tmpVideoSourceImageXlarge);
            }  else  {
              _tmpVideoSourceImage = null;
            }
            _tmpVideoSource.setImage(_tmpVideoSourceImage);
          }  else  {
            _tmpVideoSource = null;
          }
          _tmpVideo.setSource(_tmpVideoSource);
        }  else  {
          _tmpVideo = null;
        }
        final GalleryDBObject _tmpGallery;
        if (! (_cursor.isNull(_cursorIndexOfGalleryId) && _cursor.isNull(_cursorIndexOfGalleryType) && _cursor.isNull(_cursorIndexOfGalleryTitle) && _cursor.isNull(_cursorIndexOfGalleryDescription) && _cursor.isNull(_cursorIndexOfGalleryIsTrending) && _cursor.isNull(_cursorIndexOfGalleryIsFavourite) && _cursor.isNull(_cursorIndexOfGalleryImages) && _cursor.isNull(_cursorIndexOfGalleryUrl) && _cursor.isNull(_cursorIndexOfGallerySectionId) && _cursor.isNull(_cursorIndexOfGallerySectionName) && _cursor.isNull(_cursorIndexOfGallerySectionDescription) && _cursor.isNull(_cursorIndexOfGallerySectionOrder) && _cursor.isNull(_cursorIndexOfGallerySectionIsSelected) && _cursor.isNull(_cursorIndexOfGallerySectionIsTopNews) && _cursor.isNull(_cursorIndexOfGalleryPublishedAtUtc) && _cursor.isNull(_cursorIndexOfGalleryPublishedAtTimeAgo) && _cursor.isNull(_cursorIndexOfGallerySourceId) && _cursor.isNull(_cursorIndexOfGallerySourceName) && _cursor.isNull(_cursorIndexOfGallerySourceUrl) && _cursor.isNull(_cursorIndexOfGallerySourcePopular) && _cursor.isNull(_cursorIndexOfGallerySourceSectionId) && _cursor.isNull(_cursorIndexOfGallerySourceIsSelected) && _cursor.isNull(_cursorIndexOfGallerySourceFollowersCount) && _cursor.isNull(_cursorIndexOfGallerySourceImageSmall) && _cursor.isNull(_cursorIndexOfGallerySourceImageMedium) && _cursor.isNull(_cursorIndexOfGallerySourceImageOriginal) && _cursor.isNull(_cursorIndexOfGallerySourceImageLarge) && _cursor.isNull(_cursorIndexOfGallerySourceImageXlarge))) {
          _tmpGallery = new GalleryDBObject();
          final int _tmpGalleryId;
          _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
          _tmpGallery.setId(_tmpGalleryId);
          final String _tmpGalleryType;
          _tmpGalleryType = _cursor.getString(_cursorIndexOfGalleryType);
          _tmpGallery.setType(_tmpGalleryType);
          final String _tmpGalleryTitle;
          _tmpGalleryTitle = _cursor.getString(_cursorIndexOfGalleryTitle);
          _tmpGallery.setTitle(_tmpGalleryTitle);
          final String _tmpGalleryDescription;
          _tmpGalleryDescription = _cursor.getString(_cursorIndexOfGalleryDescription);
          _tmpGallery.setDescription(_tmpGalleryDescription);
          final boolean _tmpGalleryIsTrending;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfGalleryIsTrending);
          _tmpGalleryIsTrending = _tmp_13 != 0;
          _tmpGallery.setTrending(_tmpGalleryIsTrending);
          final boolean _tmpGalleryIsFavourite;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfGalleryIsFavourite);
          _tmpGalleryIsFavourite = _tmp_14 != 0;
          _tmpGallery.setFavourite(_tmpGalleryIsFavourite);
          final List<GalleryPhoto> _tmpGalleryImages;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfGalleryImages);
          _tmpGalleryImages = GalleryImagesConverter.toGalleryPhotos(_tmp_15);
          _tmpGallery.setImages(_tmpGalleryImages);
          final String _tmpGalleryUrl;
          _tmpGalleryUrl = _cursor.getString(_cursorIndexOfGalleryUrl);
          _tmpGallery.setUrl(_tmpGalleryUrl);
          final GalleryDBObjectSection _tmpGallerySection;
          if (! (_cursor.isNull(_cursorIndexOfGallerySectionId) && _cursor.isNull(_cursorIndexOfGallerySectionName) && _cursor.isNull(_cursorIndexOfGallerySectionDescription) && _cursor.isNull(_cursorIndexOfGallerySectionOrder) && _cursor.isNull(_cursorIndexOfGallerySectionIsSelected) && _cursor.isNull(_cursorIndexOfGallerySectionIsTopNews))) {
            _tmpGallerySection = new GalleryDBObjectSection();
            final int _tmpGallerySectionId;
            _tmpGallerySectionId = _cursor.getInt(_cursorIndexOfGallerySectionId);
            _tmpGallerySection.setId(_tmpGallerySectionId);
            final String _tmpGallerySectionName;
            _tmpGallerySectionName = _cursor.getString(_cursorIndexOfGallerySectionName);
            _tmpGallerySection.setName(_tmpGallerySectionName);
            final String _tmpGallerySectionDescription;
            _tmpGallerySectionDescription = _cursor.getString(_cursorIndexOfGallerySectionDescription);
            _tmpGallerySection.setDescription(_tmpGallerySectionDescription);
            final int _tmpGallerySectionOrder;
            _tmpGallerySectionOrder = _cursor.getInt(_cursorIndexOfGallerySectionOrder);
            _tmpGallerySection.setOrder(_tmpGallerySectionOrder);
            final boolean _tmpGallerySectionIsSelected;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfGallerySectionIsSelected);
            _tmpGallerySectionIsSelected = _tmp_16 != 0;
            _tmpGallerySection.setSelected(_tmpGallerySectionIsSelected);
            final boolean _tmpGallerySectionIsTopNews;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfGallerySectionIsTopNews);
            _tmpGallerySectionIsTopNews = _tmp_17 != 0;
            _tmpGallerySection.setTopNews(_tmpGallerySectionIsTopNews);
          }  else  {
            _tmpGallerySection = null;
          }
          _tmpGallery.setSection(_tmpGallerySection);
          final GalleryDBObjectDateTime _tmpGalleryPublishedAt;
          if (! (_cursor.isNull(_cursorIndexOfGalleryPublishedAtUtc) && _cursor.isNull(_cursorIndexOfGalleryPublishedAtTimeAgo))) {
            _tmpGalleryPublishedAt = new GalleryDBObjectDateTime();
            final String _tmpGalleryPublishedAtUtc;
            _tmpGalleryPublishedAtUtc = _cursor.getString(_cursorIndexOfGalleryPublishedAtUtc);
            _tmpGalleryPublishedAt.setUtc(_tmpGalleryPublishedAtUtc);
            final String _tmpGalleryPublishedAtTimeAgo;
            _tmpGalleryPublishedAtTimeAgo = _cursor.getString(_cursorIndexOfGalleryPublishedAtTimeAgo);
            _tmpGalleryPublishedAt.setTimeAgo(_tmpGalleryPublishedAtTimeAgo);
          }  else  {
            _tmpGalleryPublishedAt = null;
          }
          _tmpGallery.setPublishedAt(_tmpGalleryPublishedAt);
          final GalleryDBObjectSource _tmpGallerySource;
          if (! (_cursor.isNull(_cursorIndexOfGallerySourceId) && _cursor.isNull(_cursorIndexOfGallerySourceName) && _cursor.isNull(_cursorIndexOfGallerySourceUrl) && _cursor.isNull(_cursorIndexOfGallerySourcePopular) && _cursor.isNull(_cursorIndexOfGallerySourceSectionId) && _cursor.isNull(_cursorIndexOfGallerySourceIsSelected) && _cursor.isNull(_cursorIndexOfGallerySourceFollowersCount) && _cursor.isNull(_cursorIndexOfGallerySourceImageSmall) && _cursor.isNull(_cursorIndexOfGallerySourceImageMedium) && _cursor.isNull(_cursorIndexOfGallerySourceImageOriginal) && _cursor.isNull(_cursorIndexOfGallerySourceImageLarge) && _cursor.isNull(_cursorIndexOfGallerySourceImageXlarge))) {
            _tmpGallerySource = new GalleryDBObjectSource();
            final int _tmpGallerySourceId;
            _tmpGallerySourceId = _cursor.getInt(_cursorIndexOfGallerySourceId);
            _tmpGallerySource.setId(_tmpGallerySourceId);
            final String _tmpGallerySourceName;
            _tmpGallerySourceName = _cursor.getString(_cursorIndexOfGallerySourceName);
            _tmpGallerySource.setName(_tmpGallerySourceName);
            final String _tmpGallerySourceUrl;
            _tmpGallerySourceUrl = _cursor.getString(_cursorIndexOfGallerySourceUrl);
            _tmpGallerySource.setUrl(_tmpGallerySourceUrl);
            final boolean _tmpGallerySourcePopular;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfGallerySourcePopular);
            _tmpGallerySourcePopular = _tmp_18 != 0;
            _tmpGallerySource.setPopular(_tmpGallerySourcePopular);
            final int _tmpGallerySourceSectionId;
            _tmpGallerySourceSectionId = _cursor.getInt(_cursorIndexOfGallerySourceSectionId);
            _tmpGallerySource.setSectionId(_tmpGallerySourceSectionId);
            final boolean _tmpGallerySourceIsSelected;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfGallerySourceIsSelected);
            _tmpGallerySourceIsSelected = _tmp_19 != 0;
            _tmpGallerySource.setSelected(_tmpGallerySourceIsSelected);
            final int _tmpGallerySourceFollowersCount;
            _tmpGallerySourceFollowersCount = _cursor.getInt(_cursorIndexOfGallerySourceFollowersCount);
            _tmpGallerySource.setFollowersCount(_tmpGallerySourceFollowersCount);
            final ArticleDBObjectImage _tmpGallerySourceImage;
            if (! (_cursor.isNull(_cursorIndexOfGallerySourceImageSmall) && _cursor.isNull(_cursorIndexOfGallerySourceImageMedium) && _cursor.isNull(_cursorIndexOfGallerySourceImageOriginal) && _cursor.isNull(_cursorIndexOfGallerySourceImageLarge) && _cursor.isNull(_cursorIndexOfGallerySourceImageXlarge))) {
              _tmpGallerySourceImage = new ArticleDBObjectImage();
              final String _tmpGallerySourceImageSmall;
              _tmpGallerySourceImageSmall = _cursor.getString(_cursorIndexOfGallerySourceImageSmall);
              _tmpGallerySourceImage.setSmall(_tmpGallerySourceImageSmall);
              final String _tmpGallerySourceImageMedium;
              _tmpGallerySourceImageMedium = _cursor.getString(_cursorIndexOfGallerySourceImageMedium);
              _tmpGallerySourceImage.setMedium(_tmpGallerySourceImageMedium);
              final String _tmpGallerySourceImageOriginal;
              _tmpGallerySourceImageOriginal = _cursor.getString(_cursorIndexOfGallerySourceImageOriginal);
              _tmpGallerySourceImage.setOriginal(_tmpGallerySourceImageOriginal);
              final String _tmpGallerySourceImageLarge;
              _tmpGallerySourceImageLarge = _cursor.getString(_cursorIndexOfGallerySourceImageLarge);
              _tmpGallerySourceImage.setLarge(_tmpGallerySourceImageLarge);
              final String _tmpGallerySourceImageXlarge;
              _tmpGallerySourceImageXlarge = _cursor.getString(_cursorIndexOfGallerySourceImageXlarge);
              _tmpGallerySourceImage.setXlarge(_tmpGallerySourceImageXlarge);
            }  else  {
              _tmpGallerySourceImage = null;
            }
            _tmpGallerySource.setImage(_tmpGallerySourceImage);
          }  else  {
            _tmpGallerySource = null;
          }
          _tmpGallery.setSource(_tmpGallerySource);
        }  else  {
          _tmpGallery = null;
        }
        _item = new FavoritesDBObject(_tmpStoryId,_tmpStoryType,_tmpIsFullStoryDetails,_tmpArticle);
        final long _tmpStoryExpiryTimeStamp;
        _tmpStoryExpiryTimeStamp = _cursor.getLong(_cursorIndexOfStoryExpiryTimeStamp);
        _item.setStoryExpiryTimeStamp(_tmpStoryExpiryTimeStamp);
        _item.setVideo(_tmpVideo);
        _item.setGallery(_tmpGallery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoritesDBObject> getAll() {
    final String _sql = "SELECT * FROM stories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfStoryExpiryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "storyExpiryTimeStamp");
      final int _cursorIndexOfStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "storyType");
      final int _cursorIndexOfIsFullStoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullStoryDetails");
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
      final int _cursorIndexOfArticleType = CursorUtil.getColumnIndexOrThrow(_cursor, "articleType");
      final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
      final int _cursorIndexOfArticleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "articleDescription");
      final int _cursorIndexOfArticleIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "articleIsTrending");
      final int _cursorIndexOfArticleIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "articleIsFavourite");
      final int _cursorIndexOfArticleLink = CursorUtil.getColumnIndexOrThrow(_cursor, "articleLink");
      final int _cursorIndexOfArticleNumOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNumOfViews");
      final int _cursorIndexOfArticleNumOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNumOfComments");
      final int _cursorIndexOfArticleNumOShares = CursorUtil.getColumnIndexOrThrow(_cursor, "articleNumOShares");
      final int _cursorIndexOfArticlePublishedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "articlePublishedAtUtc");
      final int _cursorIndexOfArticlePublishedAtTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "articlePublishedAtTimeAgo");
      final int _cursorIndexOfArticleImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageSmall");
      final int _cursorIndexOfArticleImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageMedium");
      final int _cursorIndexOfArticleImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageOriginal");
      final int _cursorIndexOfArticleImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageLarge");
      final int _cursorIndexOfArticleImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleImageXlarge");
      final int _cursorIndexOfArticleSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceId");
      final int _cursorIndexOfArticleSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceName");
      final int _cursorIndexOfArticleSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceUrl");
      final int _cursorIndexOfArticleSourcePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourcePopular");
      final int _cursorIndexOfArticleSourceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceSectionId");
      final int _cursorIndexOfArticleSourceIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceIsSelected");
      final int _cursorIndexOfArticleSourceFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceFollowersCount");
      final int _cursorIndexOfArticleSourceImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageSmall");
      final int _cursorIndexOfArticleSourceImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageMedium");
      final int _cursorIndexOfArticleSourceImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageOriginal");
      final int _cursorIndexOfArticleSourceImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageLarge");
      final int _cursorIndexOfArticleSourceImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSourceImageXlarge");
      final int _cursorIndexOfArticleSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionId");
      final int _cursorIndexOfArticleSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionName");
      final int _cursorIndexOfArticleSectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionDescription");
      final int _cursorIndexOfArticleSectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionOrder");
      final int _cursorIndexOfArticleSectionIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionIsSelected");
      final int _cursorIndexOfArticleSectionIsTopNews = CursorUtil.getColumnIndexOrThrow(_cursor, "articleSectionIsTopNews");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDescription");
      final int _cursorIndexOfVideoIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIsTrending");
      final int _cursorIndexOfVideoIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIsFavourite");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoHost = CursorUtil.getColumnIndexOrThrow(_cursor, "videoHost");
      final int _cursorIndexOfVideoUrlEmbded = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrlEmbded");
      final int _cursorIndexOfVideoNumOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNumOfViews");
      final int _cursorIndexOfVideoVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVideoType");
      final int _cursorIndexOfVideoNumOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNumOfComments");
      final int _cursorIndexOfVideoNumOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "videoNumOfShares");
      final int _cursorIndexOfVideoImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageSmall");
      final int _cursorIndexOfVideoImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageMedium");
      final int _cursorIndexOfVideoImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageOriginal");
      final int _cursorIndexOfVideoImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageLarge");
      final int _cursorIndexOfVideoImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImageXlarge");
      final int _cursorIndexOfVideoPublishedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPublishedAtUtc");
      final int _cursorIndexOfVideoPublishedAtTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPublishedAtTimeAgo");
      final int _cursorIndexOfVideoSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionId");
      final int _cursorIndexOfVideoSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionName");
      final int _cursorIndexOfVideoSectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionDescription");
      final int _cursorIndexOfVideoSectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionOrder");
      final int _cursorIndexOfVideoSectionIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionIsSelected");
      final int _cursorIndexOfVideoSectionIsTopNews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSectionIsTopNews");
      final int _cursorIndexOfVideoSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceId");
      final int _cursorIndexOfVideoSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceName");
      final int _cursorIndexOfVideoSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceUrl");
      final int _cursorIndexOfVideoSourcePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourcePopular");
      final int _cursorIndexOfVideoSourceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceSectionId");
      final int _cursorIndexOfVideoSourceIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceIsSelected");
      final int _cursorIndexOfVideoSourceFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceFollowersCount");
      final int _cursorIndexOfVideoSourceImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageSmall");
      final int _cursorIndexOfVideoSourceImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageMedium");
      final int _cursorIndexOfVideoSourceImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageOriginal");
      final int _cursorIndexOfVideoSourceImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageLarge");
      final int _cursorIndexOfVideoSourceImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSourceImageXlarge");
      final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryId");
      final int _cursorIndexOfGalleryType = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryType");
      final int _cursorIndexOfGalleryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryTitle");
      final int _cursorIndexOfGalleryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryDescription");
      final int _cursorIndexOfGalleryIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryIsTrending");
      final int _cursorIndexOfGalleryIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryIsFavourite");
      final int _cursorIndexOfGalleryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryImages");
      final int _cursorIndexOfGalleryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryUrl");
      final int _cursorIndexOfGallerySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionId");
      final int _cursorIndexOfGallerySectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionName");
      final int _cursorIndexOfGallerySectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionDescription");
      final int _cursorIndexOfGallerySectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionOrder");
      final int _cursorIndexOfGallerySectionIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionIsSelected");
      final int _cursorIndexOfGallerySectionIsTopNews = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySectionIsTopNews");
      final int _cursorIndexOfGalleryPublishedAtUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryPublishedAtUtc");
      final int _cursorIndexOfGalleryPublishedAtTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "galleryPublishedAtTimeAgo");
      final int _cursorIndexOfGallerySourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceId");
      final int _cursorIndexOfGallerySourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceName");
      final int _cursorIndexOfGallerySourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceUrl");
      final int _cursorIndexOfGallerySourcePopular = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourcePopular");
      final int _cursorIndexOfGallerySourceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceSectionId");
      final int _cursorIndexOfGallerySourceIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceIsSelected");
      final int _cursorIndexOfGallerySourceFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceFollowersCount");
      final int _cursorIndexOfGallerySourceImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageSmall");
      final int _cursorIndexOfGallerySourceImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageMedium");
      final int _cursorIndexOfGallerySourceImageOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageOriginal");
      final int _cursorIndexOfGallerySourceImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageLarge");
      final int _cursorIndexOfGallerySourceImageXlarge = CursorUtil.getColumnIndexOrThrow(_cursor, "gallerySourceImageXlarge");
      final List<FavoritesDBObject> _result = new ArrayList<FavoritesDBObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoritesDBObject _item;
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final String _tmpStoryType;
        _tmpStoryType = _cursor.getString(_cursorIndexOfStoryType);
        final boolean _tmpIsFullStoryDetails;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullStoryDetails);
        _tmpIsFullStoryDetails = _tmp != 0;
        final ArticleDBObject _tmpArticle;
        if (! (_cursor.isNull(_cursorIndexOfArticleId) && _cursor.isNull(_cursorIndexOfArticleType) && _cursor.isNull(_cursorIndexOfArticleTitle) && _cursor.isNull(_cursorIndexOfArticleDescription) && _cursor.isNull(_cursorIndexOfArticleIsTrending) && _cursor.isNull(_cursorIndexOfArticleIsFavourite) && _cursor.isNull(_cursorIndexOfArticleLink) && _cursor.isNull(_cursorIndexOfArticleNumOfViews) && _cursor.isNull(_cursorIndexOfArticleNumOfComments) && _cursor.isNull(_cursorIndexOfArticleNumOShares) && _cursor.isNull(_cursorIndexOfArticlePublishedAtUtc) && _cursor.isNull(_cursorIndexOfArticlePublishedAtTimeAgo) && _cursor.isNull(_cursorIndexOfArticleImageSmall) && _cursor.isNull(_cursorIndexOfArticleImageMedium) && _cursor.isNull(_cursorIndexOfArticleImageOriginal) && _cursor.isNull(_cursorIndexOfArticleImageLarge) && _cursor.isNull(_cursorIndexOfArticleImageXlarge) && _cursor.isNull(_cursorIndexOfArticleSourceId) && _cursor.isNull(_cursorIndexOfArticleSourceName) && _cursor.isNull(_cursorIndexOfArticleSourceUrl) && _cursor.isNull(_cursorIndexOfArticleSourcePopular) && _cursor.isNull(_cursorIndexOfArticleSourceSectionId) && _cursor.isNull(_cursorIndexOfArticleSourceIsSelected) && _cursor.isNull(_cursorIndexOfArticleSourceFollowersCount) && _cursor.isNull(_cursorIndexOfArticleSourceImageSmall) && _cursor.isNull(_cursorIndexOfArticleSourceImageMedium) && _cursor.isNull(_cursorIndexOfArticleSourceImageOriginal) && _cursor.isNull(_cursorIndexOfArticleSourceImageLarge) && _cursor.isNull(_cursorIndexOfArticleSourceImageXlarge) && _cursor.isNull(_cursorIndexOfArticleSectionId) && _cursor.isNull(_cursorIndexOfArticleSectionName) && _cursor.isNull(_cursorIndexOfArticleSectionDescription) && _cursor.isNull(_cursorIndexOfArticleSectionOrder) && _cursor.isNull(_cursorIndexOfArticleSectionIsSelected) && _cursor.isNull(_cursorIndexOfArticleSectionIsTopNews))) {
          _tmpArticle = new ArticleDBObject();
          final int _tmpArticleId;
          _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
          _tmpArticle.setId(_tmpArticleId);
          final String _tmpArticleType;
          _tmpArticleType = _cursor.getString(_cursorIndexOfArticleType);
          _tmpArticle.setType(_tmpArticleType);
          final String _tmpArticleTitle;
          _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
          _tmpArticle.setTitle(_tmpArticleTitle);
          final String _tmpArticleDescription;
          _tmpArticleDescription = _cursor.getString(_cursorIndexOfArticleDescription);
          _tmpArticle.setDescription(_tmpArticleDescription);
          final boolean _tmpArticleIsTrending;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfArticleIsTrending);
          _tmpArticleIsTrending = _tmp_1 != 0;
          _tmpArticle.setTrending(_tmpArticleIsTrending);
          final boolean _tmpArticleIsFavourite;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfArticleIsFavourite);
          _tmpArticleIsFavourite = _tmp_2 != 0;
          _tmpArticle.setFavourite(_tmpArticleIsFavourite);
          final String _tmpArticleLink;
          _tmpArticleLink = _cursor.getString(_cursorIndexOfArticleLink);
          _tmpArticle.setLink(_tmpArticleLink);
          final int _tmpArticleNumOfViews;
          _tmpArticleNumOfViews = _cursor.getInt(_cursorIndexOfArticleNumOfViews);
          _tmpArticle.setNumOfViews(_tmpArticleNumOfViews);
          final int _tmpArticleNumOfComments;
          _tmpArticleNumOfComments = _cursor.getInt(_cursorIndexOfArticleNumOfComments);
          _tmpArticle.setNumOfComments(_tmpArticleNumOfComments);
          final int _tmpArticleNumOShares;
          _tmpArticleNumOShares = _cursor.getInt(_cursorIndexOfArticleNumOShares);
          _tmpArticle.setNumOfShares(_tmpArticleNumOShares);
          final ArticleDBObjectDateTime _tmpArticlePublishedAt;
          if (! (_cursor.isNull(_cursorIndexOfArticlePublishedAtUtc) && _cursor.isNull(_cursorIndexOfArticlePublishedAtTimeAgo))) {
            _tmpArticlePublishedAt = new ArticleDBObjectDateTime();
            final String _tmpArticlePublishedAtUtc;
            _tmpArticlePublishedAtUtc = _cursor.getString(_cursorIndexOfArticlePublishedAtUtc);
            _tmpArticlePublishedAt.setUtc(_tmpArticlePublishedAtUtc);
            final String _tmpArticlePublishedAtTimeAgo;
            _tmpArticlePublishedAtTimeAgo = _cursor.getString(_cursorIndexOfArticlePublishedAtTimeAgo);
            _tmpArticlePublishedAt.setTimeAgo(_tmpArticlePublishedAtTimeAgo);
          }  else  {
            _tmpArticlePublishedAt = null;
          }
          _tmpArticle.setPublishedAt(_tmpArticlePublishedAt);
          final ArticleDBObjectImage _tmpArticleImage;
          if (! (_cursor.isNull(_cursorIndexOfArticleImageSmall) && _cursor.isNull(_cursorIndexOfArticleImageMedium) && _cursor.isNull(_cursorIndexOfArticleImageOriginal) && _cursor.isNull(_cursorIndexOfArticleImageLarge) && _cursor.isNull(_cursorIndexOfArticleImageXlarge))) {
            _tmpArticleImage = new ArticleDBObjectImage();
            final String _tmpArticleImageSmall;
            _tmpArticleImageSmall = _cursor.getString(_cursorIndexOfArticleImageSmall);
            _tmpArticleImage.setSmall(_tmpArticleImageSmall);
            final String _tmpArticleImageMedium;
            _tmpArticleImageMedium = _cursor.getString(_cursorIndexOfArticleImageMedium);
            _tmpArticleImage.setMedium(_tmpArticleImageMedium);
            final String _tmpArticleImageOriginal;
            _tmpArticleImageOriginal = _cursor.getString(_cursorIndexOfArticleImageOriginal);
            _tmpArticleImage.setOriginal(_tmpArticleImageOriginal);
            final String _tmpArticleImageLarge;
            _tmpArticleImageLarge = _cursor.getString(_cursorIndexOfArticleImageLarge);
            _tmpArticleImage.setLarge(_tmpArticleImageLarge);
            final String _tmpArticleImageXlarge;
            _tmpArticleImageXlarge = _cursor.getString(_cursorIndexOfArticleImageXlarge);
            _tmpArticleImage.setXlarge(_tmpArticleImageXlarge);
          }  else  {
            _tmpArticleImage = null;
          }
          _tmpArticle.setImage(_tmpArticleImage);
          final ArticleDBObjectSource _tmpArticleSource;
          if (! (_cursor.isNull(_cursorIndexOfArticleSourceId) && _cursor.isNull(_cursorIndexOfArticleSourceName) && _cursor.isNull(_cursorIndexOfArticleSourceUrl) && _cursor.isNull(_cursorIndexOfArticleSourcePopular) && _cursor.isNull(_cursorIndexOfArticleSourceSectionId) && _cursor.isNull(_cursorIndexOfArticleSourceIsSelected) && _cursor.isNull(_cursorIndexOfArticleSourceFollowersCount) && _cursor.isNull(_cursorIndexOfArticleSourceImageSmall) && _cursor.isNull(_cursorIndexOfArticleSourceImageMedium) && _cursor.isNull(_cursorIndexOfArticleSourceImageOriginal) && _cursor.isNull(_cursorIndexOfArticleSourceImageLarge) && _cursor.isNull(_cursorIndexOfArticleSourceImageXlarge))) {
            _tmpArticleSource = new ArticleDBObjectSource();
            final int _tmpArticleSourceId;
            _tmpArticleSourceId = _cursor.getInt(_cursorIndexOfArticleSourceId);
            _tmpArticleSource.setId(_tmpArticleSourceId);
            final String _tmpArticleSourceName;
            _tmpArticleSourceName = _cursor.getString(_cursorIndexOfArticleSourceName);
            _tmpArticleSource.setName(_tmpArticleSourceName);
            final String _tmpArticleSourceUrl;
            _tmpArticleSourceUrl = _cursor.getString(_cursorIndexOfArticleSourceUrl);
            _tmpArticleSource.setUrl(_tmpArticleSourceUrl);
            final boolean _tmpArticleSourcePopular;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArticleSourcePopular);
            _tmpArticleSourcePopular = _tmp_3 != 0;
            _tmpArticleSource.setPopular(_tmpArticleSourcePopular);
            final int _tmpArticleSourceSectionId;
            _tmpArticleSourceSectionId = _cursor.getInt(_cursorIndexOfArticleSourceSectionId);
            _tmpArticleSource.setSectionId(_tmpArticleSourceSectionId);
            final boolean _tmpArticleSourceIsSelected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfArticleSourceIsSelected);
            _tmpArticleSourceIsSelected = _tmp_4 != 0;
            _tmpArticleSource.setSelected(_tmpArticleSourceIsSelected);
            final int _tmpArticleSourceFollowersCount;
            _tmpArticleSourceFollowersCount = _cursor.getInt(_cursorIndexOfArticleSourceFollowersCount);
            _tmpArticleSource.setFollowersCount(_tmpArticleSourceFollowersCount);
            final ArticleDBObjectImage _tmpArticleSourceImage;
            if (! (_cursor.isNull(_cursorIndexOfArticleSourceImageSmall) && _cursor.isNull(_cursorIndexOfArticleSourceImageMedium) && _cursor.isNull(_cursorIndexOfArticleSourceImageOriginal) && _cursor.isNull(_cursorIndexOfArticleSourceImageLarge) && _cursor.isNull(_cursorIndexOfArticleSourceImageXlarge))) {
              _tmpArticleSourceImage = new ArticleDBObjectImage();
              final String _tmpArticleSourceImageSmall;
              _tmpArticleSourceImageSmall = _cursor.getString(_cursorIndexOfArticleSourceImageSmall);
              _tmpArticleSourceImage.setSmall(_tmpArticleSourceImageSmall);
              final String _tmpArticleSourceImageMedium;
              _tmpArticleSourceImageMedium = _cursor.getString(_cursorIndexOfArticleSourceImageMedium);
              _tmpArticleSourceImage.setMedium(_tmpArticleSourceImageMedium);
              final String _tmpArticleSourceImageOriginal;
              _tmpArticleSourceImageOriginal = _cursor.getString(_cursorIndexOfArticleSourceImageOriginal);
              _tmpArticleSourceImage.setOriginal(_tmpArticleSourceImageOriginal);
              final String _tmpArticleSourceImageLarge;
              _tmpArticleSourceImageLarge = _cursor.getString(_cursorIndexOfArticleSourceImageLarge);
              _tmpArticleSourceImage.setLarge(_tmpArticleSourceImageLarge);
              final String _tmpArticleSourceImageXlarge;
              _tmpArticleSourceImageXlarge = _cursor.getString(_cursorIndexOfArticleSourceImageXlarge);
              _tmpArticleSourceImage.setXlarge(_tmpArticleSourceImageXlarge);
            }  else  {
              _tmpArticleSourceImage = null;
            }
            _tmpArticleSource.setImage(_tmpArticleSourceImage);
          }  else  {
            _tmpArticleSource = null;
          }
          _tmpArticle.setSource(_tmpArticleSource);
          final ArticleDBObjectSection _tmpArticleSection;
          if (! (_cursor.isNull(_cursorIndexOfArticleSectionId) && _cursor.isNull(_cursorIndexOfArticleSectionName) && _cursor.isNull(_cursorIndexOfArticleSectionDescription) && _cursor.isNull(_cursorIndexOfArticleSectionOrder) && _cursor.isNull(_cursorIndexOfArticleSectionIsSelected) && _cursor.isNull(_cursorIndexOfArticleSectionIsTopNews))) {
            _tmpArticleSection = new ArticleDBObjectSection();
            final int _tmpArticleSectionId;
            _tmpArticleSectionId = _cursor.getInt(_cursorIndexOfArticleSectionId);
            _tmpArticleSection.setId(_tmpArticleSectionId);
            final String _tmpArticleSectionName;
            _tmpArticleSectionName = _cursor.getString(_cursorIndexOfArticleSectionName);
            _tmpArticleSection.setName(_tmpArticleSectionName);
            final String _tmpArticleSectionDescription;
            _tmpArticleSectionDescription = _cursor.getString(_cursorIndexOfArticleSectionDescription);
            _tmpArticleSection.setDescription(_tmpArticleSectionDescription);
            final int _tmpArticleSectionOrder;
            _tmpArticleSectionOrder = _cursor.getInt(_cursorIndexOfArticleSectionOrder);
            _tmpArticleSection.setOrder(_tmpArticleSectionOrder);
            final boolean _tmpArticleSectionIsSelected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfArticleSectionIsSelected);
            _tmpArticleSectionIsSelected = _tmp_5 != 0;
            _tmpArticleSection.setSelected(_tmpArticleSectionIsSelected);
            final boolean _tmpArticleSectionIsTopNews;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfArticleSectionIsTopNews);
            _tmpArticleSectionIsTopNews = _tmp_6 != 0;
            _tmpArticleSection.setTopNews(_tmpArticleSectionIsTopNews);
          }  else  {
            _tmpArticleSection = null;
          }
          _tmpArticle.setSection(_tmpArticleSection);
        }  else  {
          _tmpArticle = null;
        }
        final VideoDBObject _tmpVideo;
        if (! (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfVideoType) && _cursor.isNull(_cursorIndexOfVideoTitle) && _cursor.isNull(_cursorIndexOfVideoDescription) && _cursor.isNull(_cursorIndexOfVideoIsTrending) && _cursor.isNull(_cursorIndexOfVideoIsFavourite) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfVideoHost) && _cursor.isNull(_cursorIndexOfVideoUrlEmbded) && _cursor.isNull(_cursorIndexOfVideoNumOfViews) && _cursor.isNull(_cursorIndexOfVideoVideoType) && _cursor.isNull(_cursorIndexOfVideoNumOfComments) && _cursor.isNull(_cursorIndexOfVideoNumOfShares) && _cursor.isNull(_cursorIndexOfVideoImageSmall) && _cursor.isNull(_cursorIndexOfVideoImageMedium) && _cursor.isNull(_cursorIndexOfVideoImageOriginal) && _cursor.isNull(_cursorIndexOfVideoImageLarge) && _cursor.isNull(_cursorIndexOfVideoImageXlarge) && _cursor.isNull(_cursorIndexOfVideoPublishedAtUtc) && _cursor.isNull(_cursorIndexOfVideoPublishedAtTimeAgo) && _cursor.isNull(_cursorIndexOfVideoSectionId) && _cursor.isNull(_cursorIndexOfVideoSectionName) && _cursor.isNull(_cursorIndexOfVideoSectionDescription) && _cursor.isNull(_cursorIndexOfVideoSectionOrder) && _cursor.isNull(_cursorIndexOfVideoSectionIsSelected) && _cursor.isNull(_cursorIndexOfVideoSectionIsTopNews) && _cursor.isNull(_cursorIndexOfVideoSourceId) && _cursor.isNull(_cursorIndexOfVideoSourceName) && _cursor.isNull(_cursorIndexOfVideoSourceUrl) && _cursor.isNull(_cursorIndexOfVideoSourcePopular) && _cursor.isNull(_cursorIndexOfVideoSourceSectionId) && _cursor.isNull(_cursorIndexOfVideoSourceIsSelected) && _cursor.isNull(_cursorIndexOfVideoSourceFollowersCount) && _cursor.isNull(_cursorIndexOfVideoSourceImageSmall) && _cursor.isNull(_cursorIndexOfVideoSourceImageMedium) && _cursor.isNull(_cursorIndexOfVideoSourceImageOriginal) && _cursor.isNull(_cursorIndexOfVideoSourceImageLarge) && _cursor.isNull(_cursorIndexOfVideoSourceImageXlarge))) {
          _tmpVideo = new VideoDBObject();
          final int _tmpVideoId;
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
          _tmpVideo.setId(_tmpVideoId);
          final String _tmpVideoType;
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
          _tmpVideo.setType(_tmpVideoType);
          final String _tmpVideoTitle;
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
          _tmpVideo.setTitle(_tmpVideoTitle);
          final String _tmpVideoDescription;
          _tmpVideoDescription = _cursor.getString(_cursorIndexOfVideoDescription);
          _tmpVideo.setDescription(_tmpVideoDescription);
          final boolean _tmpVideoIsTrending;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfVideoIsTrending);
          _tmpVideoIsTrending = _tmp_7 != 0;
          _tmpVideo.setTrending(_tmpVideoIsTrending);
          final boolean _tmpVideoIsFavourite;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfVideoIsFavourite);
          _tmpVideoIsFavourite = _tmp_8 != 0;
          _tmpVideo.setFavourite(_tmpVideoIsFavourite);
          final String _tmpVideoUrl;
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          _tmpVideo.setUrl(_tmpVideoUrl);
          final String _tmpVideoHost;
          _tmpVideoHost = _cursor.getString(_cursorIndexOfVideoHost);
          _tmpVideo.setHost(_tmpVideoHost);
          final String _tmpVideoUrlEmbded;
          _tmpVideoUrlEmbded = _cursor.getString(_cursorIndexOfVideoUrlEmbded);
          _tmpVideo.setUrlEmbded(_tmpVideoUrlEmbded);
          final int _tmpVideoNumOfViews;
          _tmpVideoNumOfViews = _cursor.getInt(_cursorIndexOfVideoNumOfViews);
          _tmpVideo.setNumOfViews(_tmpVideoNumOfViews);
          final String _tmpVideoVideoType;
          _tmpVideoVideoType = _cursor.getString(_cursorIndexOfVideoVideoType);
          _tmpVideo.setVideoType(_tmpVideoVideoType);
          final int _tmpVideoNumOfComments;
          _tmpVideoNumOfComments = _cursor.getInt(_cursorIndexOfVideoNumOfComments);
          _tmpVideo.setNumOfComments(_tmpVideoNumOfComments);
          final int _tmpVideoNumOfShares;
          _tmpVideoNumOfShares = _cursor.getInt(_cursorIndexOfVideoNumOfShares);
          _tmpVideo.setNumOfShares(_tmpVideoNumOfShares);
          final VideoDBObjectImage _tmpVideoImage;
          if (! (_cursor.isNull(_cursorIndexOfVideoImageSmall) && _cursor.isNull(_cursorIndexOfVideoImageMedium) && _cursor.isNull(_cursorIndexOfVideoImageOriginal) && _cursor.isNull(_cursorIndexOfVideoImageLarge) && _cursor.isNull(_cursorIndexOfVideoImageXlarge))) {
            _tmpVideoImage = new VideoDBObjectImage();
            final String _tmpVideoImageSmall;
            _tmpVideoImageSmall = _cursor.getString(_cursorIndexOfVideoImageSmall);
            _tmpVideoImage.setSmall(_tmpVideoImageSmall);
            final String _tmpVideoImageMedium;
            _tmpVideoImageMedium = _cursor.getString(_cursorIndexOfVideoImageMedium);
            _tmpVideoImage.setMedium(_tmpVideoImageMedium);
            final String _tmpVideoImageOriginal;
            _tmpVideoImageOriginal = _cursor.getString(_cursorIndexOfVideoImageOriginal);
            _tmpVideoImage.setOriginal(_tmpVideoImageOriginal);
            final String _tmpVideoImageLarge;
            _tmpVideoImageLarge = _cursor.getString(_cursorIndexOfVideoImageLarge);
            _tmpVideoImage.setLarge(_tmpVideoImageLarge);
            final String _tmpVideoImageXlarge;
            _tmpVideoImageXlarge = _cursor.getString(_cursorIndexOfVideoImageXlarge);
            _tmpVideoImage.setXlarge(_tmpVideoImageXlarge);
          }  else  {
            _tmpVideoImage = null;
          }
          _tmpVideo.setImage(_tmpVideoImage);
          final VideoDBObjectDateTime _tmpVideoPublishedAt;
          if (! (_cursor.isNull(_cursorIndexOfVideoPublishedAtUtc) && _cursor.isNull(_cursorIndexOfVideoPublishedAtTimeAgo))) {
            _tmpVideoPublishedAt = new VideoDBObjectDateTime();
            final String _tmpVideoPublishedAtUtc;
            _tmpVideoPublishedAtUtc = _cursor.getString(_cursorIndexOfVideoPublishedAtUtc);
            _tmpVideoPublishedAt.setUtc(_tmpVideoPublishedAtUtc);
            final String _tmpVideoPublishedAtTimeAgo;
            _tmpVideoPublishedAtTimeAgo = _cursor.getString(_cursorIndexOfVideoPublishedAtTimeAgo);
            _tmpVideoPublishedAt.setTimeAgo(_tmpVideoPublishedAtTimeAgo);
          }  else  {
            _tmpVideoPublishedAt = null;
          }
          _tmpVideo.setPublishedAt(_tmpVideoPublishedAt);
          final VideoDBObjectSection _tmpVideoSection;
          if (! (_cursor.isNull(_cursorIndexOfVideoSectionId) && _cursor.isNull(_cursorIndexOfVideoSectionName) && _cursor.isNull(_cursorIndexOfVideoSectionDescription) && _cursor.isNull(_cursorIndexOfVideoSectionOrder) && _cursor.isNull(_cursorIndexOfVideoSectionIsSelected) && _cursor.isNull(_cursorIndexOfVideoSectionIsTopNews))) {
            _tmpVideoSection = new VideoDBObjectSection();
            final int _tmpVideoSectionId;
            _tmpVideoSectionId = _cursor.getInt(_cursorIndexOfVideoSectionId);
            _tmpVideoSection.setId(_tmpVideoSectionId);
            final String _tmpVideoSectionName;
            _tmpVideoSectionName = _cursor.getString(_cursorIndexOfVideoSectionName);
            _tmpVideoSection.setName(_tmpVideoSectionName);
            final String _tmpVideoSectionDescription;
            _tmpVideoSectionDescription = _cursor.getString(_cursorIndexOfVideoSectionDescription);
            _tmpVideoSection.setDescription(_tmpVideoSectionDescription);
            final int _tmpVideoSectionOrder;
            _tmpVideoSectionOrder = _cursor.getInt(_cursorIndexOfVideoSectionOrder);
            _tmpVideoSection.setOrder(_tmpVideoSectionOrder);
            final boolean _tmpVideoSectionIsSelected;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVideoSectionIsSelected);
            _tmpVideoSectionIsSelected = _tmp_9 != 0;
            _tmpVideoSection.setSelected(_tmpVideoSectionIsSelected);
            final boolean _tmpVideoSectionIsTopNews;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfVideoSectionIsTopNews);
            _tmpVideoSectionIsTopNews = _tmp_10 != 0;
            _tmpVideoSection.setTopNews(_tmpVideoSectionIsTopNews);
          }  else  {
            _tmpVideoSection = null;
          }
          _tmpVideo.setSection(_tmpVideoSection);
          final VideoDBObjectSource _tmpVideoSource;
          if (! (_cursor.isNull(_cursorIndexOfVideoSourceId) && _cursor.isNull(_cursorIndexOfVideoSourceName) && _cursor.isNull(_cursorIndexOfVideoSourceUrl) && _cursor.isNull(_cursorIndexOfVideoSourcePopular) && _cursor.isNull(_cursorIndexOfVideoSourceSectionId) && _cursor.isNull(_cursorIndexOfVideoSourceIsSelected) && _cursor.isNull(_cursorIndexOfVideoSourceFollowersCount) && _cursor.isNull(_cursorIndexOfVideoSourceImageSmall) && _cursor.isNull(_cursorIndexOfVideoSourceImageMedium) && _cursor.isNull(_cursorIndexOfVideoSourceImageOriginal) && _cursor.isNull(_cursorIndexOfVideoSourceImageLarge) && _cursor.isNull(_cursorIndexOfVideoSourceImageXlarge))) {
            _tmpVideoSource = new VideoDBObjectSource();
            final int _tmpVideoSourceId;
            _tmpVideoSourceId = _cursor.getInt(_cursorIndexOfVideoSourceId);
            _tmpVideoSource.setId(_tmpVideoSourceId);
            final String _tmpVideoSourceName;
            _tmpVideoSourceName = _cursor.getString(_cursorIndexOfVideoSourceName);
            _tmpVideoSource.setName(_tmpVideoSourceName);
            final String _tmpVideoSourceUrl;
            _tmpVideoSourceUrl = _cursor.getString(_cursorIndexOfVideoSourceUrl);
            _tmpVideoSource.setUrl(_tmpVideoSourceUrl);
            final boolean _tmpVideoSourcePopular;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfVideoSourcePopular);
            _tmpVideoSourcePopular = _tmp_11 != 0;
            _tmpVideoSource.setPopular(_tmpVideoSourcePopular);
            final int _tmpVideoSourceSectionId;
            _tmpVideoSourceSectionId = _cursor.getInt(_cursorIndexOfVideoSourceSectionId);
            _tmpVideoSource.setSectionId(_tmpVideoSourceSectionId);
            final boolean _tmpVideoSourceIsSelected;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVideoSourceIsSelected);
            _tmpVideoSourceIsSelected = _tmp_12 != 0;
            _tmpVideoSource.setSelected(_tmpVideoSourceIsSelected);
            final int _tmpVideoSourceFollowersCount;
            _tmpVideoSourceFollowersCount = _cursor.getInt(_cursorIndexOfVideoSourceFollowersCount);
            _tmpVideoSource.setFollowersCount(_tmpVideoSourceFollowersCount);
            final VideoDBObjectImage _tmpVideoSourceImage;
            if (! (_cursor.isNull(_cursorIndexOfVideoSourceImageSmall) && _cursor.isNull(_cursorIndexOfVideoSourceImageMedium) && _cursor.isNull(_cursorIndexOfVideoSourceImageOriginal) && _cursor.isNull(_cursorIndexOfVideoSourceImageLarge) && _cursor.isNull(_cursorIndexOfVideoSourceImageXlarge))) {
              _tmpVideoSourceImage = new VideoDBObjectImage();
              final String _tmpVideoSourceImageSmall;
              _tmpVideoSourceImageSmall = _cursor.getString(_cursorIndexOfVideoSourceImageSmall);
              _tmpVideoSourceImage.setSmall(_tmpVideoSourceImageSmall);
              final String _tmpVideoSourceImageMedium;
              _tmpVideoSourceImageMedium = _cursor.getString(_cursorIndexOfVideoSourceImageMedium);
              _tmpVideoSourceImage.setMedium(_tmpVideoSourceImageMedium);
              final String _tmpVideoSourceImageOriginal;
              _tmpVideoSourceImageOriginal = _cursor.getString(_cursorIndexOfVideoSourceImageOriginal);
              _tmpVideoSourceImage.setOriginal(_tmpVideoSourceImageOriginal);
              final String _tmpVideoSourceImageLarge;
              _tmpVideoSourceImageLarge = _cursor.getString(_cursorIndexOfVideoSourceImageLarge);
              _tmpVideoSourceImage.setLarge(_tmpVideoSourceImageLarge);
              final String _tmpVideoSourceImageXlarge;
              _tmpVideoSourceImageXlarge = _cursor.getString(_cursorIndexOfVideoSourceImageXlarge);
              _tmpVideoSourceImage.setXlarge(_tmpVideoSourceImageXlarge);
            }  else  {
              _tmpVideoSourceImage = null;
            }
            _tmpVideoSource.setImage(_tmpVideoSourceImage);
          }  else  {
            _tmpVideoSource = null;
          }
          _tmpVideo.setSource(_tmpVideoSource);
        }  else  {
          _tmpVideo = null;
        }
        final GalleryDBObject _tmpGallery;
        if (! (_cursor.isNull(_cursorIndexOfGalleryId) && _cursor.isNull(_cursorIndexOfGalleryType) && _cursor.isNull(_cursorIndexOfGalleryTitle) && _cursor.isNull(_cursorIndexOfGalleryDescription) && _cursor.isNull(_cursorIndexOfGalleryIsTrending) && _cursor.isNull(_cursorIndexOfGalleryIsFavourite) && _cursor.isNull(_cursorIndexOfGalleryImages) && _cursor.isNull(_cursorIndexOfGalleryUrl) && _cursor.isNull(_cursorIndexOfGallerySectionId) && _cursor.isNull(_cursorIndexOfGallerySectionName) && _cursor.isNull(_cursorIndexOfGallerySectionDescription) && _cursor.isNull(_cursorIndexOfGallerySectionOrder) && _cursor.isNull(_cursorIndexOfGallerySectionIsSelected) && _cursor.isNull(_cursorIndexOfGallerySectionIsTopNews) && _cursor.isNull(_cursorIndexOfGalleryPublishedAtUtc) && _cursor.isNull(_cursorIndexOfGalleryPublishedAtTimeAgo) && _cursor.isNull(_cursorIndexOfGallerySourceId) && _cursor.isNull(_cursorIndexOfGallerySourceName) && _cursor.isNull(_cursorIndexOfGallerySourceUrl) && _cursor.isNull(_cursorIndexOfGallerySourcePopular) && _cursor.isNull(_cursorIndexOfGallerySourceSectionId) && _cursor.isNull(_cursorIndexOfGallerySourceIsSelected) && _cursor.isNull(_cursorIndexOfGallerySourceFollowersCount) && _cursor.isNull(_cursorIndexOfGallerySourceImageSmall) && _cursor.isNull(_cursorIndexOfGallerySourceImageMedium) && _cursor.isNull(_cursorIndexOfGallerySourceImageOriginal) && _cursor.isNull(_cursorIndexOfGallerySourceImageLarge) && _cursor.isNull(_cursorIndexOfGallerySourceImageXlarge))) {
          _tmpGallery = new GalleryDBObject();
          final int _tmpGalleryId;
          _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
          _tmpGallery.setId(_tmpGalleryId);
          final String _tmpGalleryType;
          _tmpGalleryType = _cursor.getString(_cursorIndexOfGalleryType);
          _tmpGallery.setType(_tmpGalleryType);
          final String _tmpGalleryTitle;
          _tmpGalleryTitle = _cursor.getString(_cursorIndexOfGalleryTitle);
          _tmpGallery.setTitle(_tmpGalleryTitle);
          final String _tmpGalleryDescription;
          _tmpGalleryDescription = _cursor.getString(_cursorIndexOfGalleryDescription);
          _tmpGallery.setDescription(_tmpGalleryDescription);
          final boolean _tmpGalleryIsTrending;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfGalleryIsTrending);
          _tmpGalleryIsTrending = _tmp_13 != 0;
          _tmpGallery.setTrending(_tmpGalleryIsTrending);
          final boolean _tmpGalleryIsFavourite;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfGalleryIsFavourite);
          _tmpGalleryIsFavourite = _tmp_14 != 0;
          _tmpGallery.setFavourite(_tmpGalleryIsFavourite);
          final List<GalleryPhoto> _tmpGalleryImages;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfGalleryImages);
          _tmpGalleryImages = GalleryImagesConverter.toGalleryPhotos(_tmp_15);
          _tmpGallery.setImages(_tmpGalleryImages);
          final String _tmpGalleryUrl;
          _tmpGalleryUrl = _cursor.getString(_cursorIndexOfGalleryUrl);
          _tmpGallery.setUrl(_tmpGalleryUrl);
          final GalleryDBObjectSection _tmpGallerySection;
          if (! (_cursor.isNull(_cursorIndexOfGallerySectionId) && _cursor.isNull(_cursorIndexOfGallerySectionName) && _cursor.isNull(_cursorIndexOfGallerySectionDescription) && _cursor.isNull(_cursorIndexOfGallerySectionOrder) && _cursor.isNull(_cursorIndexOfGallerySectionIsSelected) && _cursor.isNull(_cursorIndexOfGallerySectionIsTopNews))) {
            _tmpGallerySection = new GalleryDBObjectSection();
            final int _tmpGallerySectionId;
            _tmpGallerySectionId = _cursor.getInt(_cursorIndexOfGallerySectionId);
            _tmpGallerySection.setId(_tmpGallerySectionId);
            final String _tmpGallerySectionName;
            _tmpGallerySectionName = _cursor.getString(_cursorIndexOfGallerySectionName);
            _tmpGallerySection.setName(_tmpGallerySectionName);
            final String _tmpGallerySectionDescription;
            _tmpGallerySectionDescription = _cursor.getString(_cursorIndexOfGallerySectionDescription);
            _tmpGallerySection.setDescription(_tmpGallerySectionDescription);
            final int _tmpGallerySectionOrder;
            _tmpGallerySectionOrder = _cursor.getInt(_cursorIndexOfGallerySectionOrder);
            _tmpGallerySection.setOrder(_tmpGallerySectionOrder);
            final boolean _tmpGallerySectionIsSelected;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfGallerySectionIsSelected);
            _tmpGallerySectionIsSelected = _tmp_16 != 0;
            _tmpGallerySection.setSelected(_tmpGallerySectionIsSelected);
            final boolean _tmpGallerySectionIsTopNews;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfGallerySectionIsTopNews);
            _tmpGallerySectionIsTopNews = _tmp_17 != 0;
            _tmpGallerySection.setTopNews(_tmpGallerySectionIsTopNews);
          }  else  {
            _tmpGallerySection = null;
          }
          _tmpGallery.setSection(_tmpGallerySection);
          final GalleryDBObjectDateTime _tmpGalleryPublishedAt;
          if (! (_cursor.isNull(_cursorIndexOfGalleryPublishedAtUtc) && _cursor.isNull(_cursorIndexOfGalleryPublishedAtTimeAgo))) {
            _tmpGalleryPublishedAt = new GalleryDBObjectDateTime();
            final String _tmpGalleryPublishedAtUtc;
            _tmpGalleryPublishedAtUtc = _cursor.getString(_cursorIndexOfGalleryPublishedAtUtc);
            _tmpGalleryPublishedAt.setUtc(_tmpGalleryPublishedAtUtc);
            final String _tmpGalleryPublishedAtTimeAgo;
            _tmpGalleryPublishedAtTimeAgo = _cursor.getString(_cursorIndexOfGalleryPublishedAtTimeAgo);
            _tmpGalleryPublishedAt.setTimeAgo(_tmpGalleryPublishedAtTimeAgo);
          }  else  {
            _tmpGalleryPublishedAt = null;
          }
          _tmpGallery.setPublishedAt(_tmpGalleryPublishedAt);
          final GalleryDBObjectSource _tmpGallerySource;
          if (! (_cursor.isNull(_cursorIndexOfGallerySourceId) && _cursor.isNull(_cursorIndexOfGallerySourceName) && _cursor.isNull(_cursorIndexOfGallerySourceUrl) && _cursor.isNull(_cursorIndexOfGallerySourcePopular) && _cursor.isNull(_cursorIndexOfGallerySourceSectionId) && _cursor.isNull(_cursorIndexOfGallerySourceIsSelected) && _cursor.isNull(_cursorIndexOfGallerySourceFollowersCount) && _cursor.isNull(_cursorIndexOfGallerySourceImageSmall) && _cursor.isNull(_cursorIndexOfGallerySourceImageMedium) && _cursor.isNull(_cursorIndexOfGallerySourceImageOriginal) && _cursor.isNull(_cursorIndexOfGallerySourceImageLarge) && _cursor.isNull(_cursorIndexOfGallerySourceImageXlarge))) {
            _tmpGallerySource = new GalleryDBObjectSource();
            final int _tmpGallerySourceId;
            _tmpGallerySourceId = _cursor.getInt(_cursorIndexOfGallerySourceId);
            _tmpGallerySource.setId(_tmpGallerySourceId);
            final String _tmpGallerySourceName;
            _tmpGallerySourceName = _cursor.getString(_cursorIndexOfGallerySourceName);
            _tmpGallerySource.setName(_tmpGallerySourceName);
            final String _tmpGallerySourceUrl;
            _tmpGallerySourceUrl = _cursor.getString(_cursorIndexOfGallerySourceUrl);
            _tmpGallerySource.setUrl(_tmpGallerySourceUrl);
            final boolean _tmpGallerySourcePopular;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfGallerySourcePopular);
            _tmpGallerySourcePopular = _tmp_18 != 0;
            _tmpGallerySource.setPopular(_tmpGallerySourcePopular);
            final int _tmpGallerySourceSectionId;
            _tmpGallerySourceSectionId = _cursor.getInt(_cursorIndexOfGallerySourceSectionId);
            _tmpGallerySource.setSectionId(_tmpGallerySourceSectionId);
            final boolean _tmpGallerySourceIsSelected;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfGallerySourceIsSelected);
            _tmpGallerySourceIsSelected = _tmp_19 != 0;
            _tmpGallerySource.setSelected(_tmpGallerySourceIsSelected);
            final int _tmpGallerySourceFollowersCount;
            _tmpGallerySourceFollowersCount = _cursor.getInt(_cursorIndexOfGallerySourceFollowersCount);
            _tmpGallerySource.setFollowersCount(_tmpGallerySourceFollowersCount);
            final ArticleDBObjectImage _tmpGallerySourceImage;
            if (! (_cursor.isNull(_cursorIndexOfGallerySourceImageSmall) && _cursor.isNull(_cursorIndexOfGallerySourceImageMedium) && _cursor.isNull(_cursorIndexOfGallerySourceImageOriginal) && _cursor.isNull(_cursorIndexOfGallerySourceImageLarge) && _cursor.isNull(_cursorIndexOfGallerySourceImageXlarge))) {
              _tmpGallerySourceImage = new ArticleDBObjectImage();
              final String _tmpGallerySourceImageSmall;
              _tmpGallerySourceImageSmall = _cursor.getString(_cursorIndexOfGallerySourceImageSmall);
              _tmpGallerySourceImage.setSmall(_tmpGallerySourceImageSmall);
              final String _tmpGallerySourceImageMedium;
              _tmpGallerySourceImageMedium = _cursor.getString(_cursorIndexOfGallerySourceImageMedium);
              _tmpGallerySourceImage.setMedium(_tmpGallerySourceImageMedium);
              final String _tmpGallerySourceImageOriginal;
              _tmpGallerySourceImageOriginal = _cursor.getString(_cursorIndexOfGallerySourceImageOriginal);
              _tmpGallerySourceImage.setOriginal(_tmpGallerySourceImageOriginal);
              final String _tmpGallerySourceImageLarge;
              _tmpGallerySourceImageLarge = _cursor.getString(_cursorIndexOfGallerySourceImageLarge);
              _tmpGallerySourceImage.setLarge(_tmpGallerySourceImageLarge);
              final String _tmpGallerySourceImageXlarge;
              _tmpGallerySourceImageXlarge = _cursor.getString(_cursorIndexOfGallerySourceImageXlarge);
              _tmpGallerySourceImage.setXlarge(_tmpGallerySourceImageXlarge);
            }  else  {
              _tmpGallerySourceImage = null;
            }
            _tmpGallerySource.setImage(_tmpGallerySourceImage);
          }  else  {
            _tmpGallerySource = null;
          }
          _tmpGallery.setSource(_tmpGallerySource);
        }  else  {
          _tmpGallery = null;
        }
        _item = new FavoritesDBObject(_tmpStoryId,_tmpStoryType,_tmpIsFullStoryDetails,_tmpArticle);
        final long _tmpStoryExpiryTimeStamp;
        _tmpStoryExpiryTimeStamp = _cursor.getLong(_cursorIndexOfStoryExpiryTimeStamp);
        _item.setStoryExpiryTimeStamp(_tmpStoryExpiryTimeStamp);
        _item.setVideo(_tmpVideo);
        _item.setGallery(_tmpGallery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllStories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStories.release(_stmt);
    }
  }
}
