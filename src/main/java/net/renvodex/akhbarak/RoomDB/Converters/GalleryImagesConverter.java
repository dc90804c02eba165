package net.renvodex.akhbarak.RoomDB.Converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.renvodex.akhbarak.beans.GalleryPhoto;

/**
 * Stores a gallery's photos in the galleryImages TEXT column as their JSON array. A null list is
 * stored as NULL and read back as null.
 */
public class GalleryImagesConverter {

    private static final Gson gson = new Gson();
    private static final Type GALLERY_PHOTOS_TYPE = new TypeToken<List<GalleryPhoto>>() {
    }.getType();

    @TypeConverter
    public static String fromGalleryPhotos(List<GalleryPhoto> images) {
        return images == null ? null : gson.toJson(images, GALLERY_PHOTOS_TYPE);
    }

    @TypeConverter
    public static List<GalleryPhoto> toGalleryPhotos(String json) {
        return json == null ? null : gson.<List<GalleryPhoto>>fromJson(json, GALLERY_PHOTOS_TYPE);
    }
}
