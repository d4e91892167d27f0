/*
 * Adds one content string to the BaseModel envelope; it is null until set.
 */
package com.midebex.zhongchou.model.act;

public class HelpActModel extends BaseModel
{
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
