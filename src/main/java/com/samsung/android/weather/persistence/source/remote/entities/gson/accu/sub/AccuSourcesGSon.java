package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * All three values stay strings, SourceId included, so nothing is parsed or checked here. Absent
 * keys give null.
 */
public class AccuSourcesGSon {
    String DataType;
    String Source;
    String SourceId;

    public String getDataType() {
        return DataType;
    }

    public String getSource() {
        return Source;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setDataType(String dataType) {
        this.DataType = dataType;
    }

    public void setSource(String source) {
        this.Source = source;
    }

    public void setSourceId(String sourceId) {
        this.SourceId = sourceId;
    }
}
