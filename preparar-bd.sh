#!/usr/bin/env bash
# Prepara PostgreSQL en esta máquina (como root): lo instala si falta, lo
# arranca y crea el rol alfa con las bases alfa (el programa) y alfa_pruebas
# (las pruebas), en LATIN1 para que to_ascii quite los acentos. Se puede
# repetir.
set -e
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql
fi
service postgresql start
sql() { su postgres -c "psql -tAc \"$1\""; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname='alfa'")" = 1 ] ||
    sql "CREATE ROLE alfa LOGIN PASSWORD 'alfa'"
for bd in alfa alfa_pruebas; do
    [ "$(sql "SELECT 1 FROM pg_database WHERE datname='$bd'")" = 1 ] ||
        su postgres -c "createdb -O alfa -E LATIN1 -T template0 --lc-collate=C --lc-ctype=C $bd"
done
