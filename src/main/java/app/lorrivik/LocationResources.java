/*
 * Holds integer resource ids for location data arrays: the time zone list, city and country names
 * with their synonyms, the mapping tables between them, place ids, billboard coordinates and two
 * country location codes.
 */
package app.lorrivik;

public abstract class LocationResources {
    // arrays
    public static int time_zone_list = 2130903135;
    public static int Cities = 2130903040;
    public static int GMT = 2130903044;
    public static int CitySynonyms = 2130903041;
    public static int Countries = 2130903042;
    public static int CountrySynonyms = 2130903043;
    // tables
    public static int city_available = 2130903067;
    public static int city_country_mapping_table = 2130903068;
    public static int city_synonym_mapping_table = 2130903070;
    public static int country_synonym_mapping_table = 2130903095;

    public static int city_place_ids = 2130903069;

    /**
     * The x and y coordinate arrays come as a matching pair.
     */
    public static int x_coordinate_billboard = 2130903179;
    public static int y_coordinate_billboard = 2130903180;

    public static int location_code_korea = 2130903109;
    public static int location_code_japan = 2130903108;
}
