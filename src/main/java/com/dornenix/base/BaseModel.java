/*
 * Marker interface that bounds the model type argument of the base classes.
 */
package com.dornenix.base;

public interface BaseModel {
}
