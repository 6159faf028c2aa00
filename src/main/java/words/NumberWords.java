package words;

/**
 * The same number-to-words writer as numbers.NumberWords, under the package the cash tally screen
 * imports.
 */
public class NumberWords extends numbers.NumberWords {
}
