/*
 * Holds the body of a sound-relay exchange as a Gson data object. It carries a status flag with
 * reason and result text, an audio id, English text under tts_en, localized text with its language
 * code, and two language-code lists. Two inner classes model the nested JSON: TTSLocal for the
 * tts_local object and LangCode for each entry of resp_lang_code_list, while ask_lang_code_list
 * stays a list of plain strings. Accessors only read and store fields, with no copying or checks.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SoundRelayWMBody Model class
 *
 */


public class SoundRelayWMBody {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("reason")
    private String reason;

    @SerializedName("result")
    private String result;

    @SerializedName("audio_id")
    private String audioID;

    @SerializedName("tts_en")
    private String ttsEn;

    @SerializedName("tts_local")
    private TTSLocal ttsLocal;

    /**
     * Each entry is an object with lang_code and supported, whereas the ask list holds bare code
     * strings, so the two lists cannot share one element type.
     */
    @SerializedName("resp_lang_code_list")
    private List<LangCode> respLangCodeList;

    @SerializedName("ask_lang_code_list")
    private List<String> askLangCodeList;

    /**
     * The JSON key is message, while the field and accessors say soundRelayMesage; only the
     * annotation decides the key.
     */
    @SerializedName("message")
    private String soundRelayMesage;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAudioID() {
        return audioID;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    public String getTtsEn() {
        return ttsEn;
    }

    public void setTtsEn(String tts_en) {
        this.ttsEn = tts_en;
    }

    public TTSLocal getTtsLocal() {
        return ttsLocal;
    }

    public void setTtsLocal(TTSLocal tts_local) {
        this.ttsLocal = tts_local;
    }

    public List<LangCode> getRespLangCodeList() {
        return respLangCodeList;
    }

    public void setRespLangCodeList(List<LangCode> doNotDisturb) {
        this.respLangCodeList = doNotDisturb;
    }

    public List<String> getAskLangCodeList() {
        return askLangCodeList;
    }

    public void setAskLangCodeList(List<String> askLangCodeList) {
        this.askLangCodeList = askLangCodeList;
    }

    public String getSoundRelayMesage() {
        return soundRelayMesage;
    }

    public void setSoundRelayMesage(String soundRelayMesage) {
        this.soundRelayMesage = soundRelayMesage;
    }

    /**
     * Declared without static, so code outside this class can create one only through an existing
     * SoundRelayWMBody instance, as in body.new TTSLocal().
     */
    public class TTSLocal {
        @SerializedName("lang_code")
        private String langCode;
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLangCode() {
            return langCode;
        }

        public void setLangCode(String langCode) {
            this.langCode = langCode;
        }
    }

    /**
     * Also a non-static inner class. Because supported is a Boolean, an entry without that key
     * reads back as null.
     */
    public class LangCode {
        @SerializedName("lang_code")
        private String langCode;
        @SerializedName("supported")
        private Boolean supported;

        public String getLangCode() {
            return langCode;
        }

        public void setLangCode(String langCode) {
            this.langCode = langCode;
        }

        public Boolean getSupported() {
            return supported;
        }

        public void setSupported(Boolean supported) {
            this.supported = supported;
        }
    }
}
