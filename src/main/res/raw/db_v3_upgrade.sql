ALTER TABLE purchases ADD COLUMN col_tips_advisor_id INTEGER;
