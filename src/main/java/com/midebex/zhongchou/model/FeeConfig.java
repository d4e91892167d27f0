/*
 * Serializable type with no fields or methods, so serializing it writes no state.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class FeeConfig implements Serializable
{
}
