/*
 * Deletes a file or a whole directory tree, children first, because a directory can be deleted
 * only once it is empty.
 */
package app.dalrito.android.util2;

import java.io.File;

public final class FileDeleter {
    public final File root;

    public final void deleteRecursively(File file) {
        if(file.isDirectory()) {
            for (File child : file.listFiles()) {
                this.deleteRecursively(child);
            }
        }

        file.delete();
    }

    public FileDeleter(File root) {
        super();
        this.root = root;
    }
}
