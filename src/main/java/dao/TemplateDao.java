package dao;

import java.util.List;

import sql.SqlCommand;

/** Queries on the letters' Room database (Internal_Database): drafts, notes and raw statements. */
public interface TemplateDao {
    /** Runs a statement that returns no rows (INSERT, DELETE). */
    void execute(SqlCommand command);

    List<String> getDraftTitlesByCategory(String category);

    List<String> getTemplatesByTitle(String userTitle);

    List<String> getDraftTemplate(String userTitle, String category);

    List<String> getDraftsByUserTitle(String userTitle);

    List<String> getAllDraftTitles();

    void deleteByName(String userTitle);

    void updateName(String newTitle, String oldTitle);

    List<String> getAllNotes();

    List<String> findNotes(String notes);

    void updateNote(String newNotes, String oldNotes);
}
