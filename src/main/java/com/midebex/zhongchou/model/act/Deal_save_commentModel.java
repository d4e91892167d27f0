/*
 * Declares no fields, so it holds only what BaseModel's envelope holds.
 */
package com.midebex.zhongchou.model.act;

public class Deal_save_commentModel extends BaseModel
{
}
