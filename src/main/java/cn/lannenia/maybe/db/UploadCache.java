/*
 * Entity row for the UPLOAD_CACHE table: a key with its url, width and height, built and read by
 * UploadCacheDao through the full constructor, getters and setters.
 */
package cn.lannenia.maybe.db;

import androidx.annotation.Keep;

@Keep
public class UploadCache {

    /**
     * Stays null until the row is inserted, when the DAO sets it from the row id.
     */
    public Long id = null;
    public String key;
    public String url;
    public int w;
    public int h;


    /**
     * Argument order matches column order, id, key, url, w, h, as readEntity passes them.
     */
    public UploadCache(Long id, String key, String url, int w, int h) {
        this.id = id;
        this.key = key;
        this.url = url;
        this.w = w;
        this.h = h;
    }

    public UploadCache() {
    }

    public int getH() {
        return h;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    /**
     * There are two setId overloads. A primitive long argument picks this one, while a Long
     * argument picks the other, which also accepts null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
