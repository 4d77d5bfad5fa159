/*
 * Callback the notes list uses to ask its host to open one note.
 */
package com.raltazo.kidsprovider.notes;

import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;

public interface ProviderNotesNavigator {
    void openProviderNote(ProviderNoteBean providerNote);
}
