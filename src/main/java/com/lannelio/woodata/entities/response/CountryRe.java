package com.lannelio.woodata.entities.response;

/** One country of the country filter: value is sent back ("" for all), label shown; type -1 is the "all" entry. */
public class CountryRe {
    public String value;
    public String label;
    public int type;
    public String nationalFlagUrl;
}
