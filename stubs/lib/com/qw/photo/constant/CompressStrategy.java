// Stand-in for CoCo (com.qw.photo): how the result bitmap is compressed (MATRIX: scaled down).
package com.qw.photo.constant;

public enum CompressStrategy {
    MATRIX
}
