/*
 * IntelliJ application component whose init and dispose hooks do nothing; it only reports its
 * fully qualified class name as component name.
 */
package wu.seal.jsontokotlin;

import com.intellij.openapi.components.ApplicationComponent;

import org.jetbrains.annotations.NotNull;

public class TestApplication implements ApplicationComponent {

    @Override
    public void initComponent() {

    }

    @Override
    public void disposeComponent() {

    }

    @NotNull
    @Override
    public String getComponentName() {
        return "wu.seal.jsontokotlin.TestApplication";
    }
}
