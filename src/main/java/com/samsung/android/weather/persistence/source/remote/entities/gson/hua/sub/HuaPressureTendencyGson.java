/*
 * Pairs a tendency code with its localized text, both plain strings. Either may be null until set,
 * and nothing checks that the two agree.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaPressureTendencyGson {
    String Code;
    String LocalizedText;

    public String getCode() {
        return Code;
    }

    public String getLocalizedText() {
        return LocalizedText;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setLocalizedText(String localizedText) {
        this.LocalizedText = localizedText;
    }
}
