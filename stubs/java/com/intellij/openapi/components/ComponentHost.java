package com.intellij.openapi.components;

/**
 * Stand-in for the IntelliJ host, which can't be had here: it plays the host's part for one application component
 * (create it, initComponent, getComponentName, disposeComponent), as the IDE does at start and at exit.
 */
public class ComponentHost {

    public static void main(String[] args) throws Exception {
        ApplicationComponent component = (ApplicationComponent) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        component.initComponent();
        System.out.println("loaded component: " + component.getComponentName());
        component.disposeComponent();
        System.out.println("disposed component: " + component.getComponentName());
    }
}
