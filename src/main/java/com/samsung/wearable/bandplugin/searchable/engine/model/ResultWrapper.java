package com.samsung.wearable.bandplugin.searchable.engine.model;

/**
 * Carries one search hit: the matched item, its lowercased text, its edit distance and the
 * position where its best match ends, which ResultComparator uses for ranking. Only the text can
 * be replaced after construction.
 */
public class ResultWrapper<T> {
	private final T mainObject;
	private String rawString;
	private final int distance;
	private final int kmpIndex;

	public ResultWrapper(T mainObject, String rawString, int distance, int kmpIndex) {
		this.mainObject = mainObject;
		this.rawString = rawString;
		this.distance = distance;
		this.kmpIndex = kmpIndex;
	}
	
	public int getDistance() {
		return distance;
	}

	public int getKMPIndex() {
		return kmpIndex;
	}
	
	public T getMainObject() {
		return mainObject;
	}

	public String getString() {
		return rawString;
	}

	public void setString(String str) {
		this.rawString = str;
	}


	@Override
	public String toString() {
		return "rawString = " + rawString + " distance = " + distance;
	}
}
