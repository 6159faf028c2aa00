/*
 * Mutable holder for one dictionary entry's abbreviation, meaning, category and description,
 * filled through setters. Fields stay null until set and are package-private, so code in model can
 * read them directly.
 */
package model;

public class DictionaryEntry {
    String meaning, abbreviation, category, description;

    public String getCategory() {
        return category;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getDescription() {
        return description;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
