/*
 * Declares no fields or methods, so an instance carries no data from a reply and serves only as a
 * type.
 */
package com.dornenix.common.net.models.response;

public class SunnyCheckInResponse {
}
