/*
 * Receives the section the user picked from a list of sections.
 */
package app.callback;

import app.dalrito.android.model.Section;

public interface SectionCallback {
    void onSectionSelected(Section section);
}
