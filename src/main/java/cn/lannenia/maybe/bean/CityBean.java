/*
 * Holds a city's id, name, province, country, level and type strings, all starting as empty
 * strings.
 */
package cn.lannenia.maybe.bean;

public class CityBean {
    public String city_level_id = "";
    public String city_level_name = "";
    public String cityid = "";
    public String country = "";
    public String name = "";
    public String prov = "";
    public String prov_en = "";
    public String type = "";
    public String upper = "";
}
