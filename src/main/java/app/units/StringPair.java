package app.units;

import java.io.Serializable;

/**
 * Serializable holder for two strings. Each getter returns null until its setter has been called.
 */
public  class StringPair implements Serializable{
        private String second;
        private String first;

        /**
         * @return the second
         */
        public String getSecond() {
            return second;
        }

        /**
         * @return the first
         */
        public String getFirst() {
            return first;
        }

        /**
         * @param second the second to set
         */
        public void setSecond(String second) {
            this.second = second;
        }

        /**
         * @param first the first to set
         */
        public void setFirst(String first) {
            this.first = first;
        }

}
