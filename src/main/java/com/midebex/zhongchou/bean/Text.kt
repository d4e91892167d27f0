/*
 * Declares an empty class with no fields or behaviour.
 */
package com.midebex.zhongchou.bean

class Text {
}
