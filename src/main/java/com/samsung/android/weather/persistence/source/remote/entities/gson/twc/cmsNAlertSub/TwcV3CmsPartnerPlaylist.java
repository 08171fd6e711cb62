/*
 * Holds one item of a parsed JSON response, filled by Gson through reflection on the annotated
 * fields rather than through the setters. Each @SerializedName key is matched to its field by
 * exact name. Nested JSON objects go to their own types such as TwcFlags or TwcVariants, and the
 * two arrays become lists. A key absent from the JSON leaves its field at its initial value, so
 * every non-list field stays null. The accessors read and write fields directly, with no
 * validation and no state shared with other objects, so they can be called in any order.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no constructor, so Gson can use the implicit no-argument one, which runs the
 * field initializers; that is how partnercolls and playlists start as empty lists instead of null.
 */
public class TwcV3CmsPartnerPlaylist {

    @Expose
    @SerializedName("adsmetrics")
    private TwcAdsmetrics adsmetrics;
    @Expose
    @SerializedName("animated_gif_variants")
    private TwcAnimatedGifVariants animatedGifVariants;
    @Expose
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @Expose
    @SerializedName("assetName")
    private String assetName;
    /**
     * Boxed Boolean rather than boolean, so a missing "auth_required" key stays null and can be
     * told apart from false.
     */
    @Expose
    @SerializedName("auth_required")
    private Boolean authRequired;
    @Expose
    @SerializedName("cc_url")
    private String ccUrl;
    /**
     * The key keeps its leading underscore, "_collectiondata"; if the annotation's key no longer
     * matches the JSON key exactly, this field is left null.
     */
    @Expose
    @SerializedName("_collectiondata")
    private TwcCollectiondata collectiondata;
    /**
     * Dates are stored as the raw JSON text and nothing here parses them, so comparing or ordering
     * them is up to the caller.
     */
    @Expose
    @SerializedName("createddate")
    private String createddate;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Kept as a String, so a numeric JSON value arrives as its text; for example, 90 becomes "90".
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("expires_date")
    private String expiresDate;
    @Expose
    @SerializedName("flags")
    private TwcFlags flags;
    @Expose
    @SerializedName("format_urls")
    private TwcFormatUrls formatUrls;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ingest_date")
    private String ingestDate;
    @Expose
    @SerializedName("is_live_stream")
    private Boolean isLiveStream;
    @Expose
    @SerializedName("lastmodifieddate")
    private String lastmodifieddate;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("mezzanine_url")
    private String mezzanineUrl;
    @Expose
    @SerializedName("pcollid")
    private String pcollid;
    @Expose
    @SerializedName("_pldata")
    private TwcPldata pldata;
    @Expose
    @SerializedName("providerid")
    private String providerid;
    @Expose
    @SerializedName("providername")
    private String providername;
    @Expose
    @SerializedName("publishdate")
    private String publishdate;
    @Expose
    @SerializedName("query_strings")
    private TwcQueryStrings queryStrings;
    @Expose
    @SerializedName("schema_version")
    private String schemaVersion;
    @Expose
    @SerializedName("seometa")
    private TwcSeometa__ seometa;
    @Expose
    @SerializedName("source_guid")
    private String sourceGuid;
    @Expose
    @SerializedName("source_name")
    private String sourceName;
    @Expose
    @SerializedName("tags")
    private TwcTags tags;
    @Expose
    @SerializedName("teaserTitle")
    private String teaserTitle;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("transcript")
    private String transcript;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("unicornID")
    private String unicornID;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("variants")
    private TwcVariants variants;
    /**
     * Elements have no declared type, so Gson builds them from the JSON itself: objects become
     * maps, arrays become lists, numbers become Double and strings stay String.
     */
    @Expose
    @SerializedName("partnercolls")
    private List<Object> partnercolls = new ArrayList<>();
    /**
     * Starts as an empty list, so a missing "playlists" key gives an empty list. An explicit JSON
     * null still replaces it with null, so callers should check for null.
     */
    @Expose
    @SerializedName("playlists")
    private List<TwcPlaylist> playlists = new ArrayList<>();

    /**
     * Getters return the stored reference itself, so nested objects come back as the same
     * instances Gson created, and changes made through them are seen by every holder of this
     * object.
     */
    public TwcAdsmetrics getAdsmetrics() {
        return adsmetrics;
    }

    public TwcAnimatedGifVariants getAnimatedGifVariants() {
        return animatedGifVariants;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getAssetName() {
        return assetName;
    }

    /**
     * Returns null when the key was missing; unboxing it directly, as in if (getAuthRequired()),
     * throws NullPointerException in that case.
     */
    public Boolean getAuthRequired() {
        return authRequired;
    }

    public String getCcUrl() {
        return ccUrl;
    }

    public TwcCollectiondata getCollectiondata() {
        return collectiondata;
    }

    public String getCreateddate() {
        return createddate;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getExpiresDate() {
        return expiresDate;
    }

    public TwcFlags getFlags() {
        return flags;
    }

    public TwcFormatUrls getFormatUrls() {
        return formatUrls;
    }

    public String getId() {
        return id;
    }

    public String getIngestDate() {
        return ingestDate;
    }

    /**
     * Has the same three states as getAuthRequired: true, false, or null when "is_live_stream" was
     * absent.
     */
    public Boolean getIsLiveStream() {
        return isLiveStream;
    }

    public String getLastmodifieddate() {
        return lastmodifieddate;
    }

    public String getLocale() {
        return locale;
    }

    public String getMezzanineUrl() {
        return mezzanineUrl;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this object's
     * contents.
     */
    public List<Object> getPartnercolls() {
        return partnercolls;
    }

    public String getPcollid() {
        return pcollid;
    }

    /**
     * As with getPartnercolls, the list returned is the one held here. It is the initial empty
     * list only when the JSON had no "playlists" key and no setter replaced it.
     */
    public List<TwcPlaylist> getPlaylists() {
        return playlists;
    }

    public TwcPldata getPldata() {
        return pldata;
    }

    public String getProviderid() {
        return providerid;
    }

    public String getProvidername() {
        return providername;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public TwcQueryStrings getQueryStrings() {
        return queryStrings;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public TwcSeometa__ getSeometa() {
        return seometa;
    }

    public String getSourceGuid() {
        return sourceGuid;
    }

    public String getSourceName() {
        return sourceName;
    }

    public TwcTags getTags() {
        return tags;
    }

    public String getTeaserTitle() {
        return teaserTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getType() {
        return type;
    }

    public String getUnicornID() {
        return unicornID;
    }

    public String getUrl() {
        return url;
    }

    public TwcVariants getVariants() {
        return variants;
    }

    /**
     * Setters store the argument as given, with no null check or copy. Gson does not call them
     * when parsing, so logic added here would not run for parsed data.
     */
    public void setAdsmetrics(TwcAdsmetrics adsmetrics) {
        this.adsmetrics = adsmetrics;
    }

    public void setAnimatedGifVariants(TwcAnimatedGifVariants animatedGifVariants) {
        this.animatedGifVariants = animatedGifVariants;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setAuthRequired(Boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setCcUrl(String ccUrl) {
        this.ccUrl = ccUrl;
    }

    public void setCollectiondata(TwcCollectiondata collectiondata) {
        this.collectiondata = collectiondata;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpiresDate(String expiresDate) {
        this.expiresDate = expiresDate;
    }

    public void setFlags(TwcFlags flags) {
        this.flags = flags;
    }

    public void setFormatUrls(TwcFormatUrls formatUrls) {
        this.formatUrls = formatUrls;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIngestDate(String ingestDate) {
        this.ingestDate = ingestDate;
    }

    public void setIsLiveStream(Boolean isLiveStream) {
        this.isLiveStream = isLiveStream;
    }

    public void setLastmodifieddate(String lastmodifieddate) {
        this.lastmodifieddate = lastmodifieddate;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMezzanineUrl(String mezzanineUrl) {
        this.mezzanineUrl = mezzanineUrl;
    }

    /**
     * Passing null here discards the initial empty list, after which getPartnercolls returns null.
     */
    public void setPartnercolls(List<Object> partnercolls) {
        this.partnercolls = partnercolls;
    }

    public void setPcollid(String pcollid) {
        this.pcollid = pcollid;
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it show through
     * getPlaylists.
     */
    public void setPlaylists(List<TwcPlaylist> playlists) {
        this.playlists = playlists;
    }

    public void setPldata(TwcPldata pldata) {
        this.pldata = pldata;
    }

    public void setProviderid(String providerid) {
        this.providerid = providerid;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setQueryStrings(TwcQueryStrings queryStrings) {
        this.queryStrings = queryStrings;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public void setSeometa(TwcSeometa__ seometa) {
        this.seometa = seometa;
    }

    public void setSourceGuid(String sourceGuid) {
        this.sourceGuid = sourceGuid;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTags(TwcTags tags) {
        this.tags = tags;
    }

    public void setTeaserTitle(String teaserTitle) {
        this.teaserTitle = teaserTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnicornID(String unicornID) {
        this.unicornID = unicornID;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Replaces the whole nested TwcVariants object; no values from the previous instance are
     * merged into the new one.
     */
    public void setVariants(TwcVariants variants) {
        this.variants = variants;
    }

}
