/*
 * Holds a user profile that Gson decodes from JSON, with each field bound to the key in its
 * annotation and nested types for the URL set, photos and address. Most members only get or set
 * one field. isMobileWalletActive is the one method that derives a value, by reading a string
 * inside customAttributes. Keys absent from the JSON leave reference fields null, booleans false
 * and utcoffset 0, so callers must allow for those defaults.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    
    /**
     * Filled only from "sub"; userId below is a separate field read from its own key.
     */
    @SerializedName("sub")
    private String sub;
    /**
     * Kept as a string exactly as sent; no format is checked.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("organization_id")
    private String organizationId;
    @SerializedName("user_type")
    private String userType;
    /**
     * A primitive boolean: a JSON false and a missing key both read as false, so the two cannot be
     * told apart here.
     */
    @SerializedName("active")
    private boolean active;
    @SerializedName("email")
    private String email;
    @SerializedName("email_verified")
    private boolean emailVerified;
    @SerializedName("given_name")
    private String givenName;
    @SerializedName("family_name")
    private String familyName;
    /**
     * Decoded into CustomAttributes, whose mobileWallet value isMobileWalletActive reads; null
     * when the key is absent.
     */
    @SerializedName("custom_attributes")
    private CustomAttributes customAttributes;
    /**
     * name, nickname and preferredUsername are each filled only from their own key; none falls
     * back to another when missing.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("preferred_username")
    private String preferredUsername;
    /**
     * zoneinfo, locale and language are separate raw strings; none is validated.
     */
    @SerializedName("zoneinfo")
    private String zoneinfo;
    @SerializedName("locale")
    private String locale;
    @SerializedName("address")
    private UserAddress address;
    @SerializedName("urls")
    private UserInfoUrls urls;
    /**
     * Top-level "profile" key; UserInfoUrls has its own profile field, read from the nested
     * object.
     */
    @SerializedName("profile")
    private String profile;
    @SerializedName("is_app_installed")
    private boolean isAppInstalled;
    @SerializedName("photos")
    private UserPhotos photos;
    /**
     * Top-level "picture" key; the photos object has its own picture value, and the two are not
     * linked.
     */
    @SerializedName("picture")
    private String picture;
    /**
     * Kept as the raw string; no date or number parsing happens here.
     */
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("language")
    private String language;
    /**
     * The only camel-case key in this class, so the JSON must spell it "utcOffset" exactly; a
     * missing key leaves 0.
     */
    @SerializedName("utcOffset")
    private int utcoffset;

    /**
     * The boolean getters in this class are named with get, not is; isMobileWalletActive is the
     * one exception.
     */
    public boolean getActive() {
        return active;
    }

    public UserAddress getAddress() {
        return address;
    }

    public CustomAttributes getCustomAttributes() {
        // Returns the nested object itself, not a copy, so changes made through it show in this
        // UserInfo.
        return customAttributes;
    }

    public String getEmail() {
        return email;
    }

    public boolean getEmailVerified() {
        return emailVerified;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public boolean getIsAppInstalled() {
        return isAppInstalled;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public UserPhotos getPhotos() {
        return photos;
    }

    public String getPicture() {
        return picture;
    }

    public String getPreferredUsername() {
        return preferredUsername;
    }

    public String getProfile() {
        return profile;
    }

    public String getSub() {
        return sub;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserInfoUrls getUrls() {
        return urls;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Returns 0 both for a zero offset and for a missing key.
     */
    public int getUtcoffset() {
        return utcoffset;
    }

    public String getZoneinfo() {
        return zoneinfo;
    }

    /**
     * Returns true only when customAttributes and its mobileWallet are both non-null and
     * mobileWallet equals "true" exactly: "true" gives true, while "TRUE", "yes" or null give
     * false. The null checks run first, so a profile without custom attributes returns false
     * instead of throwing.
     */
    public boolean isMobileWalletActive() {
        return getCustomAttributes() != null && getCustomAttributes().mobileWallet != null && getCustomAttributes().mobileWallet.equals("true");
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(UserAddress address) {
        this.address = address;
    }

    /**
     * Replacing this object or setting it to null changes what isMobileWalletActive returns on its
     * next call.
     */
    public void setCustomAttributes(CustomAttributes customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setIsAppInstalled(boolean isAppInstalled) {
        this.isAppInstalled = isAppInstalled;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPhotos(UserPhotos photos) {
        this.photos = photos;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPreferredUsername(String preferredUsername) {
        this.preferredUsername = preferredUsername;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrls(UserInfoUrls urls) {
        this.urls = urls;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Stores any int; no range is checked.
     */
    public void setUtcoffset(int utcoffset) {
        this.utcoffset = utcoffset;
    }

    public void setZoneinfo(String zoneinfo) {
        this.zoneinfo = zoneinfo;
    }

    /**
     * Holds the "urls" object as one string per key, each URL kept unparsed; every member only
     * gets or sets one field.
     */
    public static class UserInfoUrls {
        @SerializedName("enterprise")
        private String enterprise;
        @SerializedName("metadata")
        private String metadata;
        @SerializedName("partner")
        private String partner;
        @SerializedName("rest")
        private String rest;
        @SerializedName("sobjects")
        private String sobjects;
        @SerializedName("search")
        private String search;
        @SerializedName("query")
        private String query;
        @SerializedName("recent")
        private String recent;
        @SerializedName("profile")
        private String profile;
        @SerializedName("feeds")
        private String feeds;
        @SerializedName("groups")
        private String groups;
        @SerializedName("users")
        private String users;
        @SerializedName("feed_items")
        private String feedItems;
        @SerializedName("feed_elements")
        private String feedElements;
        /**
         * Keys here are snake case where the Java name is camel case, as custom_domain maps to
         * customDomain. The annotation carries the mapping, so renaming a field keeps decoding
         * working, while changing an annotation string breaks it.
         */
        @SerializedName("custom_domain")
        private String customDomain;
        @SerializedName("tooling_soap")
        private String toolingSoap;
        @SerializedName("tooling_rest")
        private String toolingRest;

        public String getCustomDomain() {
            return customDomain;
        }

        public String getEnterprise() {
            return enterprise;
        }

        public String getFeedElements() {
            return feedElements;
        }

        public String getFeedItems() {
            return feedItems;
        }

        public String getFeeds() {
            return feeds;
        }

        public String getGroups() {
            return groups;
        }

        public String getMetadata() {
            return metadata;
        }

        public String getPartner() {
            return partner;
        }

        public String getProfile() {
            return profile;
        }

        public String getQuery() {
            return query;
        }

        public String getRecent() {
            return recent;
        }

        public String getRest() {
            return rest;
        }

        public String getSearch() {
            return search;
        }

        public String getSobjects() {
            return sobjects;
        }

        public String getToolingRest() {
            return toolingRest;
        }

        public String getToolingSoap() {
            return toolingSoap;
        }

        public String getUsers() {
            return users;
        }

        public void setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
        }

        public void setEnterprise(String enterprise) {
            this.enterprise = enterprise;
        }

        public void setFeedElements(String feedElements) {
            this.feedElements = feedElements;
        }

        public void setFeedItems(String feedItems) {
            this.feedItems = feedItems;
        }

        public void setFeeds(String feeds) {
            this.feeds = feeds;
        }

        public void setGroups(String groups) {
            this.groups = groups;
        }

        public void setMetadata(String metadata) {
            this.metadata = metadata;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setRecent(String recent) {
            this.recent = recent;
        }

        public void setRest(String rest) {
            this.rest = rest;
        }

        public void setSearch(String search) {
            this.search = search;
        }

        public void setSobjects(String sobjects) {
            this.sobjects = sobjects;
        }

        public void setToolingRest(String toolingRest) {
            this.toolingRest = toolingRest;
        }

        public void setToolingSoap(String toolingSoap) {
            this.toolingSoap = toolingSoap;
        }

        public void setUsers(String users) {
            this.users = users;
        }
    }

    /**
     * Declares no fields, so a decoded UserAddress carries nothing from the JSON; getAddress is
     * non-null only when the JSON held an address object.
     */
    public static class UserAddress {

    }

    /**
     * Holds the "photos" object with two string values, picture and thumbnail, kept apart from the
     * top-level picture field.
     */
    public static class UserPhotos {
        @SerializedName("picture")
        private String picture;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getPicture() {
            return picture;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

}
