/*
 * Plain data holder for a city, pairing a decimal id with its name.
 */
package com.dornenix.common.net.models;

import java.math.BigDecimal;

public class City {
    public BigDecimal id;
    public String name;
}
