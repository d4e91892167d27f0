// Stand-in for the IntelliJ Platform interface (com.intellij.openapi.components), which is not on this classpath: what the IDE calls on an application component.
package com.intellij.openapi.components;

public interface ApplicationComponent {

    void initComponent();

    void disposeComponent();

    String getComponentName();
}
