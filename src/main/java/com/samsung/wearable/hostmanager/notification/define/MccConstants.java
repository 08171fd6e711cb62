package com.samsung.wearable.hostmanager.notification.define;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class has
 *      MCC list of countries,
 *      Region of Corresponding countries.
 */
public class MccConstants {

    /**
     * Pairs each region with its default-on app list. Each constant collects its MCC entries once,
     * at class initialization, so an entry added to MCC under a region shows up here with no
     * further change.
     */
    public enum RegionGroup {
        KOREA(RegionType.KOREA, DefaultOnAppList.Companion.getKOREA()),
        AFRICA(RegionType.AFRICA, DefaultOnAppList.Companion.getAFRICA()),
        AMERICA(RegionType.AMERICA, DefaultOnAppList.Companion.getNORTH_AMERICA()),
        CHINA(RegionType.CHINA, DefaultOnAppList.Companion.getCHINA()),
        EAST_SOUTH_ASIA(RegionType.EAST_SOUTH_ASIA, DefaultOnAppList.Companion.getEAST_SOUTH_ASIA()),
        EUROPE_CIS(RegionType.EUROPE_CIS, DefaultOnAppList.Companion.getEUROPE_CIS()),
        MIDDLE_EAST(RegionType.MIDDLE_EAST, DefaultOnAppList.Companion.getMIDDLE_EAST()),
        DEFAULT(RegionType.DEFAULT, null);
        private RegionType regionType;
        private List<String> firstDigitOfMccList;
        private List<MCC> mccList;
        private List<String> defaultOnAppList;

        private RegionGroup(RegionType regionType, List<String> defaultOnAppList) {
            this.regionType = regionType;
            this.firstDigitOfMccList = regionType.getFirstDigitCodeListOfMcc();
            // These constructors read RegionType and MCC while this enum initializes. Neither of
            // those may refer back to RegionGroup, or the cycle would hand them half-built
            // constants.
            this.mccList = MCC.getListOfRegion(regionType);
            this.defaultOnAppList = defaultOnAppList;
        }

        /**
         * Two passes, and an exact code always beats a first-digit match. "652" returns AMERICA
         * from its MCC entry even though its leading "6" would pick AFRICA. "621" has no entry and
         * returns AFRICA, and "999" falls through to DEFAULT. No group holds WEST_SOUTH_ASIA, so
         * "404" also ends in DEFAULT. mcc must be non-null and at least one character long,
         * because equals() is called on it and substring(0, 1) throws on a shorter string.
         */
        public static RegionGroup findByMcc(String mcc) {
            RegionGroup[] groups = RegionGroup.values();

            // First, compare to full mcc
            for (RegionGroup group : groups) {
                // Groups are scanned in declaration order, so a code listed under two regions
                // would resolve to the earlier group. The codes listed twice today (340, 362, 425)
                // each keep a single region.
                for (MCC regionMcc : group.mccList) {
                    if (mcc.equals(regionMcc.getCode())) {
                        return group;
                    }
                }
            }

            // Second, compare by first digit. it can be invalid somehow.
            for (RegionGroup group : groups) {
                // EAST_SOUTH_ASIA supplies null rather than an empty list. This check keeps it out
                // of the digit pass, so its unlisted codes reach DEFAULT.
                if (group.firstDigitOfMccList != null) {
                    for (String firstCode : group.firstDigitOfMccList) {
                        // The digit lists do not overlap, so group order cannot change the result
                        // here: 2 selects EUROPE_CIS, 3 and 7 select AMERICA, and 6 selects
                        // AFRICA.
                        if (mcc.substring(0, 1).equals(firstCode)) {
                            return group;
                        }
                    }
                }
            }
            return DEFAULT;
        }

        /**
         * Null for DEFAULT, so callers must check before iterating.
         */
        public List<String> getDefaultOnAppList() {
            return defaultOnAppList;
        }

        public RegionType getRegionType() {
            return regionType;
        }
    }

    /**
     * First digits used as a fallback when an MCC has no entry of its own. An empty list limits a
     * region to its listed codes. EAST_SOUTH_ASIA's null has the same effect in findByMcc, but a
     * loop over it without a null check throws.
     */
    public enum RegionType {
        KOREA(Collections.<String>emptyList()),
        AFRICA(Collections.singletonList("6")),
        AMERICA(Arrays.asList("3", "7")),
        CHINA(Collections.<String>emptyList()),
        EAST_SOUTH_ASIA(null),
        EUROPE_CIS(Collections.singletonList("2")),
        MIDDLE_EAST(Collections.<String>emptyList()),
        WEST_SOUTH_ASIA(Collections.<String>emptyList()),
        DEFAULT(Collections.<String>emptyList());
        private List<String> firstDigitCodeListOfMcc;

        private RegionType(List<String> firstDigitCodeListOfMcc) {
            this.firstDigitCodeListOfMcc = firstDigitCodeListOfMcc;
        }

        public List<String> getFirstDigitCodeListOfMcc() {
            return firstDigitCodeListOfMcc;
        }
    }

    /**
     * Codes are three-digit strings matched by exact string equality, so a caller must pass them
     * in the same form ("450", not "0450" or "450 "). One code may appear under several constants,
     * and each copy must carry the same region, or findByMcc would depend on declaration order.
     */
    public enum MCC {
        AFGHANISTAN("412", RegionType.MIDDLE_EAST), // The Islamic State of Afghanistan 아프가니스탄
        AMERICAN_SAMOA("544", RegionType.AMERICA), // Territory of the United States of America 미국령 사모아
        ANGUILLA("365", RegionType.EUROPE_CIS), // 앙귈라
        ANTIGUA_AND_BARBUDA("344", RegionType.EUROPE_CIS), // Antigua and Barbuda 앤티가 바부다
        ARUBA("363", RegionType.MIDDLE_EAST), // Kingdom of the Netherlands 네덜란드령 아루바
        AUSTRALIA("505", RegionType.EAST_SOUTH_ASIA), // The Commonwealth of Australia 오스트레일리아
        AZERBAIJAN("400", RegionType.EUROPE_CIS), // The Republic of Azerbaijan 아제르바이잔
        BAHRAIN("426", RegionType.MIDDLE_EAST), // The Kingdom of Bahrain 바레인
        BANGLADESH("470", RegionType.WEST_SOUTH_ASIA), // The People's Republic of Bangladesh 방글라데시
        BARBADOS("342", RegionType.MIDDLE_EAST), // Barbados 바베이도스
        BERMUDA("350", RegionType.EUROPE_CIS), // 버뮤다 제도
        BHUTAN("402", RegionType.WEST_SOUTH_ASIA), // The Kingdom of Bhutan 부탄
        BOTSWANA("652", RegionType.AMERICA), // The Republic of Botswana 보츠와나
        BRITISH_VIRGIN_ISLANDS("348", RegionType.EUROPE_CIS), // 영국령 버진아일랜드
        BRUNEI_DARUSSALAM("528", RegionType.AFRICA), // Brunei Darussalam 브루나이
        CAMBODIA("456", RegionType.EAST_SOUTH_ASIA), // The Kingdom of Cambodia 캄보디아
        CAYMAN_ISLANDS("346", RegionType.EUROPE_CIS), // Cayman Islands 케이맨 제도
        CHINA("460", RegionType.CHINA), // The People's Republic of China 중국
        CHINA_2("461", RegionType.CHINA), // The People's Republic of China 중국
        COMOROS("654", RegionType.AMERICA), // The Union of the Comoros 코모로
        COOK_ISLANDS("548", RegionType.EAST_SOUTH_ASIA), // The Cook Islands 쿡 제도
        CURACAO("362", RegionType.EUROPE_CIS), // Curaçao 퀴라소
        CYPRUS("280", RegionType.MIDDLE_EAST), // The Republic of Cyprus 키프로스
        EGYPT("602", RegionType.MIDDLE_EAST), // The Arab Republic of Egypt 이집트
        EQUATORIAL_GUINEA("627", RegionType.AMERICA), // The Republic of Equatorial Guinea 적도기니
        FALKLAND_ISLANDS("750", RegionType.EUROPE_CIS), // Falkland Islands 포클랜드 제도
        FIJI("542", RegionType.EAST_SOUTH_ASIA), // The Republic of Fiji 피지
        FRENCH_GUIANA("340", RegionType.EUROPE_CIS), // French Guiana 프랑스령 기아나
        FRENCH_POLYNESIA("547", RegionType.EUROPE_CIS), // French Polynesia 프랑스령 폴리네시아
        GIBRALTAR("266", RegionType.AMERICA), // Gibraltar 지브롤터
        HONGKONG("454", RegionType.EAST_SOUTH_ASIA), // Hong Kong Special Administrative Region of The People's Republic of China 홍콩
        ICELAND("274", RegionType.AMERICA), // The Republic of Iceland 아이슬란드
        INDIA("404", RegionType.WEST_SOUTH_ASIA), // The Republic of India 인도
        INDIA_2("405", RegionType.WEST_SOUTH_ASIA), // The Republic of India 인도
        INDONESIA("510", RegionType.EAST_SOUTH_ASIA), // The Republic of Indonesia 인도네시아
        IRAN("432", RegionType.MIDDLE_EAST), // The Islamic Republic of Iran 이란
        IRAQ("418", RegionType.MIDDLE_EAST), // The Republic of Iraq 이라크
        ISRAEL("425", RegionType.MIDDLE_EAST), // The State of Israel 이스라엘
        JAMAICA("338", RegionType.AFRICA), // Jamaica 자메이카
        JAPAN("440", RegionType.EAST_SOUTH_ASIA), // Japan 일본
        JAPAN_2("441", RegionType.EAST_SOUTH_ASIA), // Japan 일본
        JORDAN("416", RegionType.MIDDLE_EAST), // The Hashemite Kingdom of Jordan 요르단
        KAZAKHSTAN("401", RegionType.EUROPE_CIS), // The Republic of Kazakhstan 카자흐스탄
        KIRIBATI("545", RegionType.EAST_SOUTH_ASIA), // The Republic of Kiribati 키리바시
        KOREA_NORTH("467", RegionType.EAST_SOUTH_ASIA), // The Democratic People's Republic of Korea 북한
        KOREA_SOUTH("450", RegionType.KOREA), // The Republic of Korea 대한민국(한국)
        KUWAIT("419", RegionType.MIDDLE_EAST), // The State of Kuwait 쿠웨이트
        KYRGYZSTAN("437", RegionType.EUROPE_CIS), // The Kyrgyz Republic 키르기스스탄
        LAOS("457", RegionType.EAST_SOUTH_ASIA), // The Lao People's Democratic Republic 라오스
        LEBANON("415", RegionType.MIDDLE_EAST), // The Lebanese Republic 레바논
        MACAO("455", RegionType.EAST_SOUTH_ASIA), // Macao Special Administrative Region of The People's Republic of China 마카오
        MALAYSIA("502", RegionType.EAST_SOUTH_ASIA), // Malaysia 말레이시아
        MALDIVES("472", RegionType.WEST_SOUTH_ASIA), // The Republic of Maldives 몰디브
        /**
         * Shares "340" with FRENCH_GUIANA. Both are EUROPE_CIS, so lookup is unaffected.
         */
        MARTINIQUE("340", RegionType.EUROPE_CIS), // Martinique 마르티니크
        MICRONESIA("550", RegionType.EAST_SOUTH_ASIA), // The Federated States of Micronesia 미크로네시아
        MONGOLIA("428", RegionType.EUROPE_CIS), // Mongolia 몽골
        MONTSERRAT("354", RegionType.EUROPE_CIS), // 몬트세라트
        MYANMAR("414", RegionType.EAST_SOUTH_ASIA), // The Republic of Union of Myanmar 미얀마
        NEPAL("429", RegionType.WEST_SOUTH_ASIA), // The Federal Democratic Republic of Nepal 네팔
        /**
         * Shares "362" with CURACAO under the same region.
         */
        NETHERLANDS_ANTILLES("362", RegionType.EUROPE_CIS), // Kingdom of the Netherlands 네덜란드령 안틸레스
        NEW_CALEDONIA("546", RegionType.EAST_SOUTH_ASIA), // Territory of the French Republic 뉴칼레도니아
        NEW_ZEALAND("530", RegionType.EAST_SOUTH_ASIA), // New Zealand 뉴질랜드
        NICARAGUA("710", RegionType.AMERICA), // The Republic of Nicaragua 니카라과
        NIUE("555", RegionType.EAST_SOUTH_ASIA), // 나우에섬
        OMAN("422", RegionType.MIDDLE_EAST), // The Sultanate of Oman 오만
        PAKISTAN("410", RegionType.MIDDLE_EAST), // The Islamic Republic of Pakistan 파키스탄
        PALAU("552", RegionType.EAST_SOUTH_ASIA), // 팔라우
        /**
         * Shares "425" with ISRAEL. Both are MIDDLE_EAST.
         */
        PALESTINIAN_TERRITORY("425", RegionType.MIDDLE_EAST), // Palestinian Territory, Occupied 팔레스타인 자치 정부령
        PAPUA_NEW_GUINEA("537", RegionType.EAST_SOUTH_ASIA), // The Independent State of Papua New Guinea 파푸아 뉴기니
        PHILIPPINES("515", RegionType.EAST_SOUTH_ASIA), // The Republic of the Philippines 필리핀
        QATAR("427", RegionType.MIDDLE_EAST), // The State of Qatar 카타르
        SAINT_KITTS_AND_NEVIS("356", RegionType.EUROPE_CIS), // Saint Kitts and Nevis 세인트키츠 네비스
        SAINT_LUCIA("358", RegionType.AFRICA), // Saint Lucia 세인트루시아
        SAMOA("549", RegionType.AMERICA), // The Independent State of Samoa 사모아
        SAUDI_ARABIA("420", RegionType.MIDDLE_EAST), // The Kingdom of Saudi Arabia 사우디아라비아
        SIERRA_LEONE("619", RegionType.MIDDLE_EAST), // The Republic of Sierra Leone 시에라리온
        SINGAPORE("525", RegionType.EAST_SOUTH_ASIA), // The Republic of Singapore 싱가포르
        SOLOMON_ISLANDS("540", RegionType.EAST_SOUTH_ASIA), // Solomon Islands 솔로몬 제도
        SRI_LANKA("413", RegionType.WEST_SOUTH_ASIA), // The Democratic Socialist Republic of Sri Lanka 스리랑카
        ST_VINCENT_GREN("360", RegionType.AFRICA), // Saint Vincent and the Grenadines 세인트빈센트 그레나딘
        SURINAME("746", RegionType.EAST_SOUTH_ASIA), // The Republic of Suriname 수리남
        SYRIAN_ARAB_REPUBLIC("417", RegionType.MIDDLE_EAST), // The Syrian Arab Republic 시리아
        TAIWAN("466", RegionType.EAST_SOUTH_ASIA), // The Republic of China(Taiwan) 중화민국(대만)
        TAJIKISTAN("436", RegionType.EUROPE_CIS), // The Republic of Tajikistan 타지키스탄
        THAILAND("520", RegionType.EAST_SOUTH_ASIA), // The Kingdom of Thailand 태국
        TIMOR_LESTE("514", RegionType.AFRICA), // The Democratic Republic of Timor-Leste 동티모르
        TONGA("539", RegionType.AFRICA), // The Kingdom of Tonga 통가
        TURKMENISTAN("438", RegionType.EUROPE_CIS), // Turkmenistan 투르크메니스탄
        TURKS_AND_CAICOS_ISLANDS("376", RegionType.EUROPE_CIS), // Turks and Caicos Islands 터크스 케이커스 제도
        TUVALU("553", RegionType.EAST_SOUTH_ASIA), // Tuvalu 투발루
        UNITED_ARAB_EMIRATES("424", RegionType.MIDDLE_EAST), // The United Arab Emirates 아랍 에미리트 연방
        UZBEKISTAN("434", RegionType.EUROPE_CIS), // The Republic of Uzbekistan 우즈베키스탄
        VANUATU("541", RegionType.EAST_SOUTH_ASIA), // The Republic of Vanuatu 바누아투
        VIETNAM("452", RegionType.EAST_SOUTH_ASIA), // The Socialist Republic of Vietnam 베트남
        YEMEN("421", RegionType.MIDDLE_EAST); // The Republic of Yemen 예멘
        private String code;
        private RegionType regionType;

        private MCC(String code, RegionType regionType) {
            this.code = code;
            this.regionType = regionType;
        }

        /**
         * Returns a new list in declaration order, empty when no entry has the region, as for
         * DEFAULT. It runs once per RegionGroup constant while that enum initializes.
         */
        public static List<MCC> getListOfRegion(RegionType regionType) {
            List<MCC> mccs = new ArrayList<MCC>();
            for (MCC t : MCC.values()) {
                if (t.getRegionType() == regionType) {
                    mccs.add(t);
                }
            }
            return mccs;
        }

        public String getCode() {
            return code;
        }

        public RegionType getRegionType() {
            return regionType;
        }
    }
}
