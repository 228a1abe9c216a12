/*
 * Holds one firmware or software version record: download fields (description, firmware_version,
 * link, md5, release_at, size), a newVersion flag, an updateType number, a nested SoftwareInfoBean
 * and a nested CustomerParams with a confirmation switch plus one confirmation text per language
 * suffix. All three classes are plain Serializable holders with public fields and no logic beyond
 * toString and pass-through accessors. None of them checks the md5 against a file, parses
 * release_at or chooses a language.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a member changes it, and an older serialized copy then fails to read with
 * InvalidClassException. The nested classes are the same. Both nested types implement
 * Serializable, which writing an instance needs because they sit in non-transient fields.
 */
public class BiuVersionInfo implements Serializable {

    /**
     * May be null; toString then prints null instead of throwing, because string concatenation
     * turns a null reference into the text null.
     */
    public SoftwareInfoBean software_info;

    public String description;
    public String firmware_version;
    public String link;
    public String md5;
    public String release_at;
    /**
     * Held as an int, so the largest value it can store is 2,147,483,647.
     */
    public int size;
    /**
     * Primitive fields default to false and 0 when nothing sets them, so an unset newVersion reads
     * as false and an unset updateType as 0.
     */
    public boolean newVersion;
    /**
     * Null until assigned; unlike the text fields inside CustomerParams, it gets no default
     * instance.
     */
    public CustomerParams customerParams;
    public int updateType;

    /**
     * Prints description, firmware_version, link, md5, release_at, size and software_info through
     * SoftwareInfoBean.toString; newVersion, customerParams and updateType do not appear in the
     * output.
     */
    @Override
    public String toString() {
        return "VersionInfo{" +
                "description='" + description + '\'' +
                ", firmware_version='" + firmware_version + '\'' +
                ", link='" + link + '\'' +
                ", md5='" + md5 + '\'' +
                ", release_at='" + release_at + '\'' +
                ", size=" + size +
                ", software_info=" + software_info +
                '}';
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing BiuVersionInfo;
     * every field is a String that starts as null.
     */
    public static class SoftwareInfoBean implements Serializable {

        public String iconPic;
        public String language;
        public String remark;
        public String softwareApiId;
        public String softwareName;
        public String softwarePlatform;
        /**
         * A String here, while CustomerParams has a boolean is_confirm_before_ota; they are
         * separate fields, and nothing in this file keeps them in step.
         */
        public String confirmBeforeOtaStart;

        @Override
        public String toString() {
            return "SoftwareInfoBean{" +
                    "iconPic='" + iconPic + '\'' +
                    ", language='" + language + '\'' +
                    ", remark='" + remark + '\'' +
                    ", softwareApiId='" + softwareApiId + '\'' +
                    ", softwareName='" + softwareName + '\'' +
                    ", softwarePlatform='" + softwarePlatform + '\'' +
                    ", confirmBeforeOtaStart='" + confirmBeforeOtaStart + '\'' +
                    '}';
        }
    }

    /**
     * Every field has a public getter and setter that read or write it directly with no checks,
     * and the fields are public too, so writing a field and calling its setter have the same
     * effect.
     */
    public static class CustomerParams implements Serializable{

        /**
         * Starts false, so isIs_confirm_before_ota returns false until something sets it.
         */
        public boolean is_confirm_before_ota = false;
        /**
         * Each language text starts as an empty string rather than null, so a fresh instance
         * returns "" from every getter; a setter can still store null, and the getter then returns
         * null.
         */
        public String confirm_before_ota_zh = "";
        public String confirm_before_ota_en = "";

        public String getConfirm_before_ota_ja() {
            return confirm_before_ota_ja;
        }

        public void setConfirm_before_ota_ja(String confirm_before_ota_ja) {
            this.confirm_before_ota_ja = confirm_before_ota_ja;
        }

        public String getConfirm_before_ota_ko() {
            return confirm_before_ota_ko;
        }

        public void setConfirm_before_ota_ko(String confirm_before_ota_ko) {
            this.confirm_before_ota_ko = confirm_before_ota_ko;
        }

        public String getConfirm_before_ota_nl() {
            return confirm_before_ota_nl;
        }

        public void setConfirm_before_ota_nl(String confirm_before_ota_nl) {
            this.confirm_before_ota_nl = confirm_before_ota_nl;
        }

        public String getConfirm_before_ota_fr() {
            return confirm_before_ota_fr;
        }

        public void setConfirm_before_ota_fr(String confirm_before_ota_fr) {
            this.confirm_before_ota_fr = confirm_before_ota_fr;
        }

        public String getConfirm_before_ota_es() {
            return confirm_before_ota_es;
        }

        public void setConfirm_before_ota_es(String confirm_before_ota_es) {
            this.confirm_before_ota_es = confirm_before_ota_es;
        }

        public String getConfirm_before_ota_de() {
            return confirm_before_ota_de;
        }

        public void setConfirm_before_ota_de(String confirm_before_ota_de) {
            this.confirm_before_ota_de = confirm_before_ota_de;
        }

        public String getConfirm_before_ota_it() {
            return confirm_before_ota_it;
        }

        public void setConfirm_before_ota_it(String confirm_before_ota_it) {
            this.confirm_before_ota_it = confirm_before_ota_it;
        }

        public String getConfirm_before_ota_he() {
            return confirm_before_ota_he;
        }

        public void setConfirm_before_ota_he(String confirm_before_ota_he) {
            this.confirm_before_ota_he = confirm_before_ota_he;
        }

        public String getConfirm_before_ota_pt() {
            return confirm_before_ota_pt;
        }

        public void setConfirm_before_ota_pt(String confirm_before_ota_pt) {
            this.confirm_before_ota_pt = confirm_before_ota_pt;
        }

        public String getConfirm_before_ota_ru() {
            return confirm_before_ota_ru;
        }

        public void setConfirm_before_ota_ru(String confirm_before_ota_ru) {
            this.confirm_before_ota_ru = confirm_before_ota_ru;
        }

        public String getConfirm_before_ota_uk() {
            return confirm_before_ota_uk;
        }

        public void setConfirm_before_ota_uk(String confirm_before_ota_uk) {
            this.confirm_before_ota_uk = confirm_before_ota_uk;
        }

        public String getConfirm_before_ota_th() {
            return confirm_before_ota_th;
        }

        public void setConfirm_before_ota_th(String confirm_before_ota_th) {
            this.confirm_before_ota_th = confirm_before_ota_th;
        }

        public String getConfirm_before_ota_ro() {
            return confirm_before_ota_ro;
        }

        public void setConfirm_before_ota_ro(String confirm_before_ota_ro) {
            this.confirm_before_ota_ro = confirm_before_ota_ro;
        }

        public String getConfirm_before_ota_pl() {
            return confirm_before_ota_pl;
        }

        public void setConfirm_before_ota_pl(String confirm_before_ota_pl) {
            this.confirm_before_ota_pl = confirm_before_ota_pl;
        }

        /**
         * Kept apart from confirm_before_ota_in further down; Java's Locale has used in as the
         * legacy code for Indonesian, so a value stored under one of the two is not returned by
         * the other's getter.
         */
        public String getConfirm_before_ota_id() {
            return confirm_before_ota_id;
        }

        public void setConfirm_before_ota_id(String confirm_before_ota_id) {
            this.confirm_before_ota_id = confirm_before_ota_id;
        }

        public String getConfirm_before_ota_hi() {
            return confirm_before_ota_hi;
        }

        public void setConfirm_before_ota_hi(String confirm_before_ota_hi) {
            this.confirm_before_ota_hi = confirm_before_ota_hi;
        }

        public String getConfirm_before_ota_ar() {
            return confirm_before_ota_ar;
        }

        public void setConfirm_before_ota_ar(String confirm_before_ota_ar) {
            this.confirm_before_ota_ar = confirm_before_ota_ar;
        }

        public String getConfirm_before_ota_vi() {
            return confirm_before_ota_vi;
        }

        public void setConfirm_before_ota_vi(String confirm_before_ota_vi) {
            this.confirm_before_ota_vi = confirm_before_ota_vi;
        }

        public String getConfirm_before_ota_bg() {
            return confirm_before_ota_bg;
        }

        public void setConfirm_before_ota_bg(String confirm_before_ota_bg) {
            this.confirm_before_ota_bg = confirm_before_ota_bg;
        }

        public String getConfirm_before_ota_tr() {
            return confirm_before_ota_tr;
        }

        public void setConfirm_before_ota_tr(String confirm_before_ota_tr) {
            this.confirm_before_ota_tr = confirm_before_ota_tr;
        }

        /**
         * Field names, underscores included, go into the Java serialized form; renaming one
         * changes the derived serialVersionUID and stops older copies from reading.
         */
        public String confirm_before_ota_ja = "";
        public String confirm_before_ota_ko = "";
        public String confirm_before_ota_nl = "";
        public String confirm_before_ota_fr = "";
        public String confirm_before_ota_es = "";
        public String confirm_before_ota_de = "";
        public String confirm_before_ota_it = "";
        public String confirm_before_ota_he = "";
        public String confirm_before_ota_pt = "";
        public String confirm_before_ota_ru = "";
        public String confirm_before_ota_uk = "";
        public String confirm_before_ota_th = "";
        public String confirm_before_ota_ro = "";
        public String confirm_before_ota_pl = "";
        public String confirm_before_ota_id = "";
        public String confirm_before_ota_hi = "";
        public String confirm_before_ota_ar = "";
        public String confirm_before_ota_vi = "";
        public String confirm_before_ota_bg = "";

        public String confirm_before_ota_tr = "";

        /**
         * Declared apart from the other language fields, after confirm_before_ota_tr, but it
         * behaves the same way: a plain read with no fallback to another language.
         */
        public String getConfirm_before_ota_in() {
            return confirm_before_ota_in;
        }

        public void setConfirm_before_ota_in(String confirm_before_ota_in) {
            this.confirm_before_ota_in = confirm_before_ota_in;
        }

        public String confirm_before_ota_in = "";

        /**
         * The JavaBeans is-prefix for boolean getters, applied to a field already named
         * is_confirm_before_ota, gives the doubled isIs_ name.
         */
        public boolean isIs_confirm_before_ota() {
            return is_confirm_before_ota;
        }

        public void setIs_confirm_before_ota(boolean is_confirm_before_ota) {
            this.is_confirm_before_ota = is_confirm_before_ota;
        }

        public String getConfirm_before_ota_zh() {
            return confirm_before_ota_zh;
        }

        public void setConfirm_before_ota_zh(String confirm_before_ota_zh) {
            this.confirm_before_ota_zh = confirm_before_ota_zh;
        }

        public String getConfirm_before_ota_en() {
            return confirm_before_ota_en;
        }

        public void setConfirm_before_ota_en(String confirm_before_ota_en) {
            this.confirm_before_ota_en = confirm_before_ota_en;
        }
    }

}
