;; Parses this script's own arguments with obvirex.cli's options, then runs one call under a timeout.
(require '[clojure.tools.cli :refer [parse-opts]]
         '[obvirex.cli :refer [cli-options]]
         '[lorsalin.tools :refer [with-timeout]])

(let [{:keys [options errors]} (parse-opts *command-line-args* cli-options)]
  (if errors
    (run! println errors)
    (prn options)))

(println "Sum of 0..999 within 1 s:" (with-timeout 1000 "took too long" (reduce + (range 1000))))
(shutdown-agents)
